/*
 * Stores the hash of its JSON text and the current time in slot index of the two AppHelper arrays.
 * It then forwards record and progress calls to an optional next listener.
 */
package app.task2;

import apm.util.AppHelper;

import org.json.JSONObject;

public final class StatsRecorder implements HeadBackListener {
    public final int index;
    public final JSONObject json;
    public final HeadBackListener callback;

    public StatsRecorder(int index, JSONObject json, HeadBackListener callback) {
        this.index = index;
        this.json = json;
        this.callback = callback;
    }

    public final void record() {
        int[] hashes = AppHelper.lastProfileHashes;
        int hashCode = this.json.toString().hashCode();
        int position = this.index;
        // index must lie within both arrays, or ArrayIndexOutOfBoundsException is thrown.
        hashes[position] = hashCode;
        AppHelper.lastProfileTimes[position] = System.currentTimeMillis();
        if (this.callback != null) {
            this.callback.record();
        }
    }

    public final void notifyProgress(int progress) {
        if (this.callback != null) {
            this.callback.notifyProgress(progress);
        }
    }
}
