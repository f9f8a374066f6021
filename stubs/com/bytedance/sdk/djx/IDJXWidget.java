// Stand-in for the DJX short-drama SDK's IDJXWidget: a drama player or feed, shown as a fragment.
package com.bytedance.sdk.djx;

import androidx.fragment.app.Fragment;

public interface IDJXWidget {
    Fragment getFragment();

    /** Moves the current episode to position, in milliseconds. */
    void seekTo(long position);

    /** Plays the 1-based episode index of the current drama (asking for an unlock if it is locked). */
    void setCurrentDramaIndex(int index);

    void destroy();
}
