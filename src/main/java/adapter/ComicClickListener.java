/*
 * Handles the comic detail screen's button taps, choosing the action by the kind fixed at
 * construction and working on the activity's view binding, its cached dialogs and its collected
 * flag. Kinds 1 and 2 clear the banner frame, and 2 also hides the banner row. Kind 3 opens a
 * confirm dialog, and confirming calls requestCollect with 0 to uncollect or 1 to collect.
 */
package adapter;

import android.view.View;

import com.weltatra.ztdh.app.activity.book.ComicDetailActivity;
import com.weltatra.ztdh.app.base.AppHolder;
import com.weltatra.ztdh.app.dialog.CancelCollectDialog;
import com.weltatra.ztdh.app.dialog.CollectDialog;

import app.adapter.ActionCallback;
import app.ui.BaseClickListener;

/**
 * The comic detail's buttons: kind 0 back, 1 takes the banner ad away, 2 also hides its row, 3
 * collects or uncollects (after asking), 4 shares.
 */
public final class ComicClickListener extends BaseClickListener {
    public final ComicDetailActivity activity;
    public final int kind;

    public ComicClickListener(ComicDetailActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                activity.finish();
                return;
            case 1:
                activity.mViewBinding.fmContent.removeAllViews();
                return;
            case 2:
                activity.mViewBinding.fmContent.removeAllViews();
                activity.mViewBinding.rlBanner.setVisibility(View.GONE);
                return;
            case 3:
                if (activity.collected) {
                    // Each dialog is built on first use and kept on the activity, so later taps
                    // reuse the same dialog and its confirm action.
                    if (activity.cancelCollectDialog == null) {
                        activity.cancelCollectDialog = new CancelCollectDialog(activity, dialog -> {
                            // The request runs before dismiss, so the dialog stays open until the
                            // call is made.
                            ComicDetailActivity.requestCollect(activity, 0);
                            dialog.dismiss();
                        });
                    }
                    activity.cancelCollectDialog.show();
                } else {
                    if (activity.collectDialog == null) {
                        activity.collectDialog = new CollectDialog(activity, dialog -> {
                            ComicDetailActivity.requestCollect(activity, 1);
                            dialog.dismiss();
                        });
                    }
                    activity.collectDialog.show();
                }
                return;
            default:
                // Every kind other than 0 to 3 lands here, not only 4, and asks AppHolder for the
                // share platform through an ActionCallback of kind 1.
                AppHolder.instance.getPlatform(new ActionCallback(activity, 1), false);
        }
    }
}
