/*
 * Stand-in for LoadSir's LoadLayout (com.kingja.loadsir, not served by any registry here): a frame
 * that wraps a page's content and shows either that content (the success callback) or one of the
 * other callbacks set up in it, one at a time. showCallback() may be called from any thread; the
 * switch happens on the main thread.
 */
package com.kingja.loadsir.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;

import java.util.HashMap;
import java.util.Map;

public class LoadLayout extends FrameLayout {
    private final Map<Class<? extends Callback>, Callback> callbacks = new HashMap<>();
    private final Callback.OnReloadListener onReloadListener;

    public LoadLayout(Context context, Callback.OnReloadListener onReloadListener) {
        super(context);
        this.onReloadListener = onReloadListener;
    }

    /** Sets up the callback holding the page's own content, and shows it. */
    public void setupSuccessLayout(Callback callback) {
        setupCallback(callback);
        showCallback(callback.getClass());
    }

    /** Makes a callback available to showCallback(), under its class. */
    public void setupCallback(Callback callback) {
        callbacks.put(callback.getClass(), callback);
    }

    /** Shows the callback set up under this class in place of the one shown now. */
    public void showCallback(Class<? extends Callback> callback) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> showCallback(callback));
            return;
        }
        Callback shown = callbacks.get(callback);
        if (shown == null) {
            throw new IllegalArgumentException("No LoadSir callback set up for " + callback.getName());
        }
        View view = shown.getRootView(getContext(), onReloadListener);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(View.GONE);
        }
        if (view.getParent() != this) {
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        view.setVisibility(View.VISIBLE);
    }
}
