/*
 * Binds the seventeen views of view_read_menu, from the menu background and the top bar down to
 * the bottom row of text actions, to final fields. The one-argument inflate forwards to the
 * three-argument one, which inflates without attaching, adds the root to the parent on request and
 * passes it to bind. bind resolves each id in declaration order below the root. It either builds
 * the binding or throws NullPointerException with the resource name of the first missing id.
 * Fields are final and set only by the private constructor.
 */
package com.weltatra.ztdh.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.weltatra.ztdh.app.read.VerticalSeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatra.ztdh.app.R;

/**
 * Holds the views of view_read_menu. All fields are non-null once built.
 */
public final class ViewReadMenuBinding implements ViewBinding {
    /**
     * Private; exposed only through getRoot, which returns it typed as FrameLayout so callers need
     * no cast.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final View vwMenuBg;

    @NonNull
    public final LinearLayout llTop;

    @NonNull
    public final Toolbar titleBar;

    @NonNull
    public final TextView tvChapterName;

    @NonNull
    public final TextView tvChapterUrl;

    /**
     * Typed as the app's VerticalSeekBar, so the view with id seekBrightness in this layout must
     * be that class or a subclass, or bind throws ClassCastException.
     */
    @NonNull
    public final VerticalSeekBar seekBrightness;

    @NonNull
    public final LinearLayout llBottom;

    @NonNull
    public final TextView tvPre;

    @NonNull
    public final SeekBar seekReadPage;

    @NonNull
    public final TextView tvNext;

    @NonNull
    public final TextView tvCatalog;

    @NonNull
    public final TextView tvReadAloud;

    @NonNull
    public final TextView tvSetting;

    @NonNull
    public final TextView tvBookmark;

    @NonNull
    public final TextView tvCollect;

    @NonNull
    public final TextView tvLike;

    @NonNull
    public final TextView tvShare;

    /**
     * Reached only from bind once every view is found; the arguments follow the same order as the
     * lookups there.
     */
    private ViewReadMenuBinding(@NonNull FrameLayout rootView, @NonNull View vwMenuBg,
            @NonNull LinearLayout llTop,
            @NonNull Toolbar titleBar,
            @NonNull TextView tvChapterName,
            @NonNull TextView tvChapterUrl,
            @NonNull VerticalSeekBar seekBrightness,
            @NonNull LinearLayout llBottom,
            @NonNull TextView tvPre,
            @NonNull SeekBar seekReadPage,
            @NonNull TextView tvNext,
            @NonNull TextView tvCatalog,
            @NonNull TextView tvReadAloud,
            @NonNull TextView tvSetting,
            @NonNull TextView tvBookmark,
            @NonNull TextView tvCollect,
            @NonNull TextView tvLike,
            @NonNull TextView tvShare) {
        this.rootView = rootView;
        this.vwMenuBg = vwMenuBg;
        this.llTop = llTop;
        this.titleBar = titleBar;
        this.tvChapterName = tvChapterName;
        this.tvChapterUrl = tvChapterUrl;
        this.seekBrightness = seekBrightness;
        this.llBottom = llBottom;
        this.tvPre = tvPre;
        this.seekReadPage = seekReadPage;
        this.tvNext = tvNext;
        this.tvCatalog = tvCatalog;
        this.tvReadAloud = tvReadAloud;
        this.tvSetting = tvSetting;
        this.tvBookmark = tvBookmark;
        this.tvCollect = tvCollect;
        this.tvLike = tvLike;
        this.tvShare = tvShare;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewReadMenuBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewReadMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is always off here, so root is the layout's own root view; adding to the
        // parent is done separately below.
        View root = inflater.inflate(R.layout.view_read_menu, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        // bind comes after addView, so a failing lookup throws with the root already inside the
        // parent.
        return bind(root);
    }

    @NonNull
    public static ViewReadMenuBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so after a break it still holds the id of the first view
        // not found.
        int id;
        // A null lookup breaks out of this labelled block to the error path; only when all
        // seventeen views are present is the return inside reached.
        missingId: {
            id = R.id.vw_menu_bg;
            View vwMenuBg = ViewBindings.findChildViewById(rootView, id);
            if (vwMenuBg == null) {
                break missingId;
            }

            id = R.id.ll_top;
            LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
            if (llTop == null) {
                break missingId;
            }

            // title_bar is found from rootView like the others, so its place in the tree does not
            // affect the lookup. It must be the androidx.appcompat Toolbar, not the platform
            // Toolbar, for the assignment cast to succeed.
            id = R.id.title_bar;
            Toolbar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv_chapter_name;
            TextView tvChapterName = ViewBindings.findChildViewById(rootView, id);
            if (tvChapterName == null) {
                break missingId;
            }

            id = R.id.tv_chapter_url;
            TextView tvChapterUrl = ViewBindings.findChildViewById(rootView, id);
            if (tvChapterUrl == null) {
                break missingId;
            }

            // The same id seekBrightness is also used in view_read_bookmenu; the search covers
            // only the views below this rootView, so the two layouts do not interfere.
            id = R.id.seekBrightness;
            VerticalSeekBar seekBrightness = ViewBindings.findChildViewById(rootView, id);
            if (seekBrightness == null) {
                break missingId;
            }

            id = R.id.ll_bottom;
            LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
            if (llBottom == null) {
                break missingId;
            }

            id = R.id.tv_pre;
            TextView tvPre = ViewBindings.findChildViewById(rootView, id);
            if (tvPre == null) {
                break missingId;
            }

            // Declared as the platform SeekBar, so any SeekBar subclass under seek_read_page
            // passes the cast.
            id = R.id.seek_read_page;
            SeekBar seekReadPage = ViewBindings.findChildViewById(rootView, id);
            if (seekReadPage == null) {
                break missingId;
            }

            id = R.id.tv_next;
            TextView tvNext = ViewBindings.findChildViewById(rootView, id);
            if (tvNext == null) {
                break missingId;
            }

            id = R.id.tv_catalog;
            TextView tvCatalog = ViewBindings.findChildViewById(rootView, id);
            if (tvCatalog == null) {
                break missingId;
            }

            id = R.id.tv_read_aloud;
            TextView tvReadAloud = ViewBindings.findChildViewById(rootView, id);
            if (tvReadAloud == null) {
                break missingId;
            }

            id = R.id.tv_setting;
            TextView tvSetting = ViewBindings.findChildViewById(rootView, id);
            if (tvSetting == null) {
                break missingId;
            }

            id = R.id.tv_bookmark;
            TextView tvBookmark = ViewBindings.findChildViewById(rootView, id);
            if (tvBookmark == null) {
                break missingId;
            }

            id = R.id.tv_collect;
            TextView tvCollect = ViewBindings.findChildViewById(rootView, id);
            if (tvCollect == null) {
                break missingId;
            }

            id = R.id.tv_like;
            TextView tvLike = ViewBindings.findChildViewById(rootView, id);
            if (tvLike == null) {
                break missingId;
            }

            id = R.id.tv_share;
            TextView tvShare = ViewBindings.findChildViewById(rootView, id);
            if (tvShare == null) {
                break missingId;
            }

            // The layout root must be a FrameLayout, otherwise this cast throws
            // ClassCastException.
            return new ViewReadMenuBinding((FrameLayout) rootView, vwMenuBg, llTop, titleBar, tvChapterName, tvChapterUrl, seekBrightness, llBottom, tvPre, seekReadPage, tvNext, tvCatalog, tvReadAloud, tvSetting, tvBookmark, tvCollect, tvLike, tvShare);
        }
        // id is the first id not found. For example, if the sixteen lookups before tv_share
        // succeed and tv_share is absent, id is R.id.tv_share and the message ends in
        // ":id/tv_share".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
