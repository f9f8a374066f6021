// Stand-in for Picasso's Utils under its shrunk name L_2 (package-private and unshrunk in the served
// Picasso 2.5.2): the shared key builder a, read by the app's merged network receiver.
package com.squareup.picasso;

public final class L_2 {
    public static final StringBuilder a = new StringBuilder();

    private L_2() {
    }
}
