/*
 * Implements EpisodeDialogCallback with no methods of its own and only holds the ReadComicActivity
 * it was built with.
 */
package com.weltatra.ztdh.app.read.ui;

import app.adapter.EpisodeDialogCallback;

public final class ReadComicListener implements EpisodeDialogCallback {
    public final ReadComicActivity activity;

    public ReadComicListener(ReadComicActivity readComicActivity) {
        this.activity = readComicActivity;
    }
}
