/*
 * Handles the book detail screen's buttons by action code: 0 closes the screen, 1 closes the
 * banner ad, and 2 opens a collect or uncollect dialog based on activity.collected. Any other code
 * asks AppHolder.instance.getPlatform with an ActionCallback. Both dialogs are created on first
 * use and kept on the activity, so later clicks reuse the same instance and the callback attached
 * to it.
 */
package app.adapter;

import android.view.View;

import com.weltatra.ztdh.app.activity.book.BookDetailActivity;
import com.weltatra.ztdh.app.base.AppHolder;
import com.weltatra.ztdh.app.databinding.AcBookdetailBinding;
import com.weltatra.ztdh.app.dialog.CancelCollectDialog;
import com.weltatra.ztdh.app.dialog.CollectDialog;

import app.callback.CollectCallback;
import app.ui.BaseClickListener;

/**
 * Click handling for the book detail screen; {@code action} selects the button.
 */
public final class BookDetailClickListener extends BaseClickListener {
    public final BookDetailActivity activity;
    public final int action;

    public BookDetailClickListener(BookDetailActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0: {
                BookDetailActivity activity = this.activity;
                activity.finish();
                return;
            }
            // This is the same removal as a dislike: the ad container is emptied and the banner
            // row hidden, with no ad SDK callback involved.
            case 1: {
                BookDetailActivity activity = this.activity;
                ((AcBookdetailBinding) BookDetailActivity.bindingForCloseContent(activity)).fmContent.removeAllViews();
                ((AcBookdetailBinding) BookDetailActivity.bindingForCloseBanner(activity)).rlBanner.setVisibility(View.GONE);
                return;
            }
            case 2: {
                BookDetailActivity activity = this.activity;
                if (activity.collected) {
                    // Created lazily so the callback is attached only once; the tag passed to show
                    // names the fragment in the fragment manager.
                    if (activity.cancelCollectDialog == null) {
                        activity.cancelCollectDialog = new CancelCollectDialog();
                        activity.cancelCollectDialog.callback = new ActionCallback(this, 0);
                    }
                    activity.cancelCollectDialog.show(activity.getSupportFragmentManager(), "cancelcollect");
                    return;
                } else {
                    if (activity.collectDialog == null) {
                        activity.collectDialog = new CollectDialog();
                        activity.collectDialog.callback = new CollectCallback(this, 0);
                    }
                    activity.collectDialog.show(activity.getSupportFragmentManager(), "collect");
                    return;
                }
            }
        }
        // any other action
        BookDetailActivity activity = this.activity;
        // Reached for every action other than 0, 1 and 2, negative values included.
        AppHolder.instance.getPlatform(new ActionCallback(activity, 0), false);
    }
}
