// Stand-in helper for the Pangle/CSJ ad SDK (not an SDK class): builds the plain placeholder that
// every stand-in ad shows instead of a real creative, and posts the SDK's answers to the main thread.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

final class AdPlaceholder {
    /** Load answers reach the app's listeners through this handler, never synchronously. */
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    private AdPlaceholder() {
    }

    /**
     * A coloured box with the word "Ad"; clicking it runs onClick, clicking the corner mark runs
     * onClose.
     */
    static FrameLayout create(Context context, View.OnClickListener onClick, View.OnClickListener onClose) {
        FrameLayout frame = new FrameLayout(context);
        TextView label = new TextView(context);
        label.setText("Ad");
        label.setTextSize(24);
        label.setTextColor(Color.WHITE);
        label.setGravity(Gravity.CENTER);
        label.setBackgroundColor(0xFF3D7BD9);
        label.setOnClickListener(onClick);
        frame.addView(label, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        TextView close = new TextView(context);
        close.setText("×");
        close.setTextSize(18);
        close.setTextColor(Color.WHITE);
        close.setPadding(24, 8, 24, 8);
        close.setContentDescription("close");
        close.setOnClickListener(onClose);
        frame.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        return frame;
    }

    /** Runs onShown once, the first time the view is attached to a window. */
    static void onFirstAttach(View view, Runnable onShown) {
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                onShown.run();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    /**
     * Covers the activity's content with a full-screen placeholder; clicking the corner mark
     * removes it and runs onClose. Returns the placeholder.
     */
    static View showFullScreen(Activity activity, View.OnClickListener onClick, Runnable onClose) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        View[] shown = new View[1];
        shown[0] = create(activity, onClick, v -> {
            content.removeView(shown[0]);
            onClose.run();
        });
        shown[0].setClickable(true);
        content.addView(shown[0], new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return shown[0];
    }
}
