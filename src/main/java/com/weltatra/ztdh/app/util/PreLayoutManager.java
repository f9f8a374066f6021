package com.weltatra.ztdh.app.util;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A vertical list that lays out one screen more than it shows, so the rows below are bound
 * before they scroll in.
 */
public final class PreLayoutManager extends LinearLayoutManager {

    public PreLayoutManager(Context context) {
        super(context, VERTICAL, false);
    }

    @Override
    protected int getExtraLayoutSpace(RecyclerView.State state) {
        return getHeight();
    }
}
