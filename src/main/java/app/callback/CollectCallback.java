/*
 * Confirming the book detail's collect dialog calls the detail activity's requestCollect with 1,
 * then dismisses the dialog.
 */
package app.callback;

import app.adapter.BookDetailClickListener;

import com.weltatra.ztdh.app.dialog.CollectDialog;

/**
 * The book detail's collect dialog confirmed: collects the book.
 */
public final class CollectCallback implements CollectDialog.Callback {
    public final BookDetailClickListener listener;
    public final int kind;

    public CollectCallback(BookDetailClickListener listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void onConfirm(CollectDialog dialog) {
        listener.activity.requestCollect(1);
        dialog.dismiss();
    }
}
