/*
 * Stand-in for LoadSir's Callback (com.kingja.loadsir, not served by any registry here): the base
 * of the states a LoadLayout shows (the success content, an error page, an empty page, ...). The
 * app's own callbacks extend it.
 */
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.View;

public abstract class Callback {
    /** Told when the user asks a state to load again, e.g. by tapping the error page. */
    public interface OnReloadListener {
        void onReload(View v);
    }

    /**
     * The view of this state in a layout with this context and reload listener. The layout asks
     * each time it shows the state, and the view it gets belongs to that layout alone, so a
     * callback serves one layout.
     */
    public abstract View getRootView(Context context, OnReloadListener onReloadListener);
}
