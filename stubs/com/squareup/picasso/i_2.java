// Stand-in for Picasso's Dispatcher under its shrunk name i_2 (the served Picasso 2.5.2 keeps its
// Dispatcher package-private and unshrunk): the app's merged network receiver
// (app.manager.SystemEventReceiver kind 4) posts airplane-mode (message 10) and connectivity
// (message 9) changes to its handler h.
package com.squareup.picasso;

import android.os.Handler;

public class i_2 {
    public final Handler h;

    public i_2(Handler h) {
        this.h = h;
    }
}
