/*
 * Bottom popup that lists a video's episodes in a four-column grid, topped by a header with cover,
 * title, description, episode total and up to two category tags. onCreate copies countList into
 * selectableCounts, clears every selection flag and marks the bean at selectedIndex. It then fills
 * the header from videoBack, attaches a MultiTypeAdapter over selectableCounts and scrolls to the
 * selected entry. The close icon and the ll_dao row get listeners holding this dialog. The row
 * listener also receives countList and selectedIndex.
 */
package app.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import util.ViewUtils;
import app.cash.listeners.ActionClickListener;
import app.cash.listeners.ItemClickListener;
import app.adapter.ActionCallback;
import app.adapter.MultiTypeAdapter;
import app.dialog.CountCallback;
import image.GlideUrlHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.alvotix.expandabletextview.widget.ExpandableTextView;
import com.library.net.bean.CountBean;
import com.library.net.bean.VideoBack;
import com.lxj.xpopup.core.BottomPopupView;
import com.weltatra.ztdh.app.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class VideoCountDialog extends BottomPopupView {

    public final List countList;

    /**
     * Must be a valid index into countList, because onCreate calls get with it. For example, 5
     * with a five-element list throws IndexOutOfBoundsException.
     */
    public final int selectedIndex;

    /**
     * Used for the Glide request and the dp-to-pixel conversion instead of the popup's own
     * context.
     */
    public final Context countContext;

    public final VideoBack videoBack;

    /**
     * Holds the same bean objects as countList, not copies. The setSelect calls in onCreate() are
     * therefore also seen through countList.
     */
    public final ArrayList selectableCounts = new ArrayList();

    public final CountCallback countCallback;

    public RecyclerView recyclerView;

    public ImageView daoIcon;

    public TextView daoText;

    public MultiTypeAdapter countAdapter;

    public TextView typeTextView;


    public TextView titleView;

    public ImageView coverImage;


    public ExpandableTextView descView;

    public TextView totalNumView;

    public TextView type2TextView;

    public boolean dataLoaded = false;

    public VideoCountDialog(
            Context context,
            List countList,
            int selectedIndex,
            Context countContext,
            VideoBack videoBack,
            ActionCallback countCallback
    ) {
        super(context);
        this.countList = countList;
        this.selectedIndex = selectedIndex;
        this.countContext = countContext;
        this.videoBack = videoBack;
        this.countCallback = countCallback;
    }

    @Override
    public final int getImplLayoutId() {
        return R.layout.dialog_video_count;
    }

    @Override
    public final void onCreate() {
        // The list is cleared before refilling, so calling onCreate() again does not duplicate entries.
        ArrayList counts = this.selectableCounts;
        counts.clear();
        counts.addAll(this.countList);
        Iterator iterator = counts.iterator();

        // Clearing all flags first leaves exactly one selected bean, at selectedIndex, even if the
        // caller's beans still carry an earlier selection.
        while(iterator.hasNext()) {
            CountBean bean = (CountBean)iterator.next();
            bean.setSelect(false);
        }

        ((CountBean) counts.get(this.selectedIndex)).setSelect(true);

        this.daoIcon = findViewById(R.id.iv_dao);
        this.daoText = findViewById(R.id.tv_dao);
        View iv_close = findViewById(R.id.iv_dialogcountsclose);
        iv_close.setOnClickListener(new ActionClickListener(this, 23));
        coverImage = findViewById(R.id.img);
        titleView = findViewById(R.id.title);
        totalNumView = findViewById(R.id.totleNum);
        typeTextView = findViewById(R.id.type);
        type2TextView = findViewById(R.id.type2);
        descView = findViewById(R.id.desc);
        Context context = this.countContext;

        VideoBack videoBean = this.videoBack;
        // The cover is center-cropped and then rounded with a 6 dp radius converted to pixels for
        // countContext. The order matters: cropping after rounding would cut off the corners.
        var request = Glide.with(context)
                .load(videoBean.cover)
                .transform(
                        new CenterCrop(),
                        new RoundedCorners(ViewUtils.dpToPx(context, 6.0F))
                )
                .transition(GlideUrlHelper.crossFade(300));
        request.into(this.coverImage);

        titleView.setText(videoBean.name);
        // A null or empty description shows a fixed placeholder text instead.
        if (TextUtils.isEmpty(videoBean.desc)) {
            this.descView.e("暂无简介");
        } else {
            this.descView.e(videoBean.desc);
        }

        // The episode total is followed by a fixed suffix, for example 40 gives 40集.
        totalNumView.setText(videoBean.totalEpisode+"集");
        String classify = videoBean.classify;
        // A null or empty classify hides both tags.
        if (TextUtils.isEmpty(classify)) {
            typeTextView.setVisibility(View.GONE);
            type2TextView.setVisibility(View.GONE);
        } else {
            typeTextView.setVisibility(View.VISIBLE);
            // The ASCII comma is checked before the full-width one, and only the first two parts
            // are shown. For example, "a,b,c" shows a and b. "a," splits into one element, so the
            // second tag is hidden.
            if (classify.contains(",")) {
                String[] split = classify.split(",");
                typeTextView.setText(split[0]);
                if (split.length > 1) {
                    type2TextView.setVisibility(View.VISIBLE);
                    type2TextView.setText(split[1]);
                } else {
                    type2TextView.setVisibility(View.GONE);

                }
            } else if (classify.contains("，")) {
                String[] split = classify.split("，");
                typeTextView.setText(split[0]);
                if (split.length > 1) {
                    type2TextView.setVisibility(View.VISIBLE);
                    type2TextView.setText(split[1]);
                } else {
                    type2TextView.setVisibility(View.GONE);
                }
            } else {
                typeTextView.setText(classify);
            }
        }

        recyclerView = findViewById(R.id.dialogcountRecyclerview);
        countAdapter = new MultiTypeAdapter(this);
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this.getContext(), 4);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(countAdapter);
        // The grid shows selectableCounts, while the ll_dao listener gets the caller's countList.
        // Both lists hold the same bean objects.
        countAdapter.setList(selectableCounts);
        // Brings the preselected episode into view when the grid first appears.
        recyclerView.scrollToPosition(selectedIndex);
        this.findViewById(R.id.ll_dao).setOnClickListener(new ItemClickListener(this, countList, selectedIndex, 3));
    }
}
