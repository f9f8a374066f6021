package app.recommend;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Lays the recommend page out in one column: the banner, then one row per section.
 */
public final class ColumnLayoutManager extends LinearLayoutManager {

    public ColumnLayoutManager(Context context) {
        super(context, VERTICAL, false);
    }
}
