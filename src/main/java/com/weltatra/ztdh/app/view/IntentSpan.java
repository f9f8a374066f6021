package com.weltatra.ztdh.app.view;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * A tappable stretch of text that hands the tap to a click listener; its colour comes from the
 * text's own spans (no link colour, no underline).
 */
public final class IntentSpan extends ClickableSpan {
    public final View.OnClickListener listener;

    public IntentSpan(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View widget) {
        listener.onClick(widget);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
    }
}
