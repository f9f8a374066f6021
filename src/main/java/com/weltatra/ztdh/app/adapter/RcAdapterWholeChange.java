package com.weltatra.ztdh.app.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.library.net.bean.SearchTipsBack;
import com.weltatra.ztdh.app.R;

import java.util.ArrayList;

/**
 * The search suggestions, each with every occurrence of the typed word drawn in the accent
 * colour. The word is set as highlightKey (search screen) or highlightText (results screen);
 * null highlights nothing.
 */
public final class RcAdapterWholeChange extends BaseQuickAdapter<SearchTipsBack, BaseViewHolder> {
    public String highlightKey;
    public String highlightText;

    public RcAdapterWholeChange(ArrayList list) {
        super(R.layout.item_search_tip, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, SearchTipsBack item) {
        String key = highlightKey != null ? highlightKey : highlightText;
        String value = item.value == null ? "" : item.value;
        SpannableString text = new SpannableString(value);
        if (!TextUtils.isEmpty(key)) {
            int color = getContext().getColor(R.color.main_important_color);
            for (int at = value.indexOf(key); at >= 0; at = value.indexOf(key, at + key.length())) {
                text.setSpan(new ForegroundColorSpan(color), at, at + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        holder.setText(R.id.tv_tip, text);
    }
}
