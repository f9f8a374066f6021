package com.weltatra.ztdh.app.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A description that shows its first rows and can be opened in full. Below the text sits a toggle
 * with a label and an icon; it appears only when the text is longer than the collapsed rows, and a
 * tap on it or on the text switches between the two states.
 */
public class ExpandTextView extends LinearLayout {
    private final TextView contentView;
    private final TextView toggleView;
    private int zoomRows = 3;
    private boolean expanded;
    private String expandText = "";
    private String collapseText = "";
    private int expandDrawable;
    private int collapseDrawable;

    public ExpandTextView(@NonNull Context context) {
        this(context, null);
    }

    public ExpandTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        contentView = new TextView(context);
        contentView.setEllipsize(TextUtils.TruncateAt.END);
        contentView.setMaxLines(zoomRows);
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        toggleView = new TextView(context);
        toggleView.setGravity(Gravity.CENTER_VERTICAL);
        toggleView.setVisibility(GONE);
        addView(toggleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        OnClickListener toggle = v -> {
            expanded = !expanded;
            updateState();
        };
        contentView.setOnClickListener(toggle);
        toggleView.setOnClickListener(toggle);
    }

    public void setText(CharSequence text) {
        contentView.setText(text);
        expanded = false;
        updateState();
    }

    public void setTextSize(float size) {
        contentView.setTextSize(size);
    }

    public void setTextColor(int color) {
        contentView.setTextColor(color);
        toggleView.setTextColor(color);
    }

    /**
     * Number of rows shown while collapsed.
     */
    public void setDescZoomRows(int rows) {
        zoomRows = rows;
        updateState();
    }

    public void setExpandText(String expandText, String collapseText) {
        this.expandText = expandText;
        this.collapseText = collapseText;
        updateState();
    }

    public void setExpandTextDrawable(int expandDrawable, int collapseDrawable) {
        this.expandDrawable = expandDrawable;
        this.collapseDrawable = collapseDrawable;
        updateState();
    }

    public void setExpandTextSize(float size) {
        toggleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    private void updateState() {
        contentView.setMaxLines(expanded ? Integer.MAX_VALUE : zoomRows);
        toggleView.setText(expanded ? collapseText : expandText);
        toggleView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0,
                expanded ? collapseDrawable : expandDrawable, 0);
        // The line count is known only after layout, so the toggle is shown once it is measured.
        contentView.post(() -> {
            boolean longer = contentView.getLayout() != null
                    && (expanded ? contentView.getLineCount() > zoomRows
                    : contentView.getLayout().getEllipsisCount(
                    Math.max(0, contentView.getLineCount() - 1)) > 0);
            toggleView.setVisibility(longer ? VISIBLE : GONE);
        });
    }
}
