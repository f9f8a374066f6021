/*
 * Stand-in for BaseRecyclerViewAdapterHelper 3.x's BaseQuickAdapter (com.chad.library, not served
 * by any registry here; the served 4.x has other packages): a RecyclerView adapter that inflates one
 * row layout, binds each item with convert(), reports row clicks (by item index) to its
 * OnItemClickListener, shows its header views in one row before the items and its footer views in
 * one row after them, and shows an empty view in place of everything while it has no items. It works on the list it was given, so callers that change that list and
 * call notifyDataSetChanged() see their changes.
 */
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {
    private static final int HEADER_VIEW = 0x10000111;
    private static final int FOOTER_VIEW = 0x10000333;
    private static final int EMPTY_VIEW = 0x10000555;

    private final int layoutResId;
    private final List<T> data;
    private OnItemClickListener onItemClickListener;
    private LinearLayout headerLayout;
    private LinearLayout footerLayout;
    private Context context;
    private RecyclerView recyclerView;
    private FrameLayout emptyLayout;
    private int emptyLayoutResId;

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data != null ? data : new ArrayList<>();
    }

    /** Binds one item to its row. */
    protected abstract void convert(VH holder, T item);

    /** The context of the RecyclerView showing this adapter. */
    public Context getContext() {
        return context;
    }

    public List<T> getData() {
        return data;
    }

    /** Replaces the items with these. */
    public void setList(Collection<? extends T> list) {
        if (list != data) {
            data.clear();
            if (list != null) {
                data.addAll(list);
            }
        }
        notifyDataSetChanged();
    }

    /** The item's index in the data, or -1. */
    public int getItemPosition(T item) {
        return item != null ? data.indexOf(item) : -1;
    }

    /** getItemPosition under the name the app's shrunk code calls it. */
    public int k(T item) {
        return getItemPosition(item);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /** Adds a view to the header row at this index (-1: at its end), laid out in this orientation. */
    public int addHeaderView(View view, int index, int orientation) {
        if (headerLayout == null) {
            headerLayout = new LinearLayout(view.getContext());
            headerLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        headerLayout.setOrientation(orientation);
        int at = index < 0 || index > headerLayout.getChildCount() ? headerLayout.getChildCount() : index;
        headerLayout.addView(view, at);
        notifyDataSetChanged();
        return at;
    }

    /** The row holding the header views, or null before any was added. */
    public LinearLayout getHeaderLayout() {
        return headerLayout;
    }

    /** Adds a view at the end of the footer row. */
    public int addFooterView(View view) {
        if (footerLayout == null) {
            footerLayout = new LinearLayout(view.getContext());
            footerLayout.setOrientation(LinearLayout.VERTICAL);
            footerLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        footerLayout.addView(view);
        notifyDataSetChanged();
        return footerLayout.getChildCount() - 1;
    }

    /** Puts the view first in the footer row, in place of the first footer view if there is one. */
    public int setFooterView(View view) {
        if (footerLayout == null || footerLayout.getChildCount() == 0) {
            return addFooterView(view);
        }
        if (footerLayout.getChildAt(0) != view) {
            footerLayout.removeViewAt(0);
            footerLayout.addView(view, 0);
        }
        notifyDataSetChanged();
        return 0;
    }

    public void removeFooterView(View view) {
        if (footerLayout != null && footerLayout.indexOfChild(view) >= 0) {
            footerLayout.removeView(view);
            notifyDataSetChanged();
        }
    }

    /** Shown in place of the rows while the adapter has no items. */
    public void setEmptyView(View emptyView) {
        if (emptyLayout == null) {
            emptyLayout = new FrameLayout(emptyView.getContext());
            emptyLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        emptyLayout.removeAllViews();
        if (emptyView.getParent() != null) {
            ((ViewGroup) emptyView.getParent()).removeView(emptyView);
        }
        emptyLayout.addView(emptyView);
        notifyDataSetChanged();
    }

    /** The empty view is inflated from this layout now if the adapter is in a RecyclerView, else once it is. */
    public void setEmptyView(int layoutResId) {
        if (recyclerView != null) {
            setEmptyView(LayoutInflater.from(recyclerView.getContext()).inflate(layoutResId, recyclerView, false));
            return;
        }
        emptyLayoutResId = layoutResId;
        notifyDataSetChanged();
    }

    /** Inflates the empty layout if one was given, and lets the footer and empty rows span a grid. */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        context = recyclerView.getContext();
        this.recyclerView = recyclerView;
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) recyclerView.getLayoutManager();
            GridLayoutManager.SpanSizeLookup itemSpans = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = getItemViewType(position);
                    return type == 0 ? itemSpans.getSpanSize(position) : grid.getSpanCount();
                }
            });
        }
        if (emptyLayoutResId != 0) {
            setEmptyView(LayoutInflater.from(recyclerView.getContext()).inflate(emptyLayoutResId, recyclerView, false));
            emptyLayoutResId = 0;
        }
    }

    private boolean showsEmptyView() {
        return emptyLayout != null && data.isEmpty();
    }

    private int headerCount() {
        return headerLayout != null && headerLayout.getChildCount() > 0 ? 1 : 0;
    }

    private boolean hasFooter() {
        return footerLayout != null && footerLayout.getChildCount() > 0;
    }

    @Override
    public int getItemCount() {
        return showsEmptyView() ? 1 : headerCount() + data.size() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (showsEmptyView()) {
            return EMPTY_VIEW;
        }
        int index = position - headerCount();
        return index < 0 ? HEADER_VIEW : index == data.size() ? FOOTER_VIEW : 0;
    }

    @SuppressWarnings("unchecked")
    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != 0) {
            View view = viewType == EMPTY_VIEW ? emptyLayout : viewType == HEADER_VIEW ? headerLayout : footerLayout;
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            return (VH) new BaseViewHolder(view);
        }
        VH holder = (VH) new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(this, v, position - headerCount());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        if (holder.getItemViewType() == 0) {
            convert(holder, data.get(position - headerCount()));
        }
    }
}
