package com.weltatra.ztdh.app.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * One item of the home bottom bar: a label with its icon above it. The selected state drives both
 * the label colour and the icon, whose drawable is a state selector.
 */
public class HomeTabItemView extends AppCompatTextView {

    public HomeTabItemView(@NonNull Context context) {
        this(context, null);
    }

    public HomeTabItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    /**
     * Uses selectedColor while the tab is selected and unselectedColor otherwise.
     */
    public void setTextColor(int selectedColor, int unselectedColor) {
        int[][] states = {{android.R.attr.state_selected}, {}};
        setTextColor(new ColorStateList(states, new int[]{selectedColor, unselectedColor}));
    }

    public boolean getSelectStatus() {
        return isSelected();
    }

    public void setSelectStatus(boolean selected) {
        setSelected(selected);
    }
}
