/*
 * Drives the book detail screen through a file download. It shows a short loading toast when the
 * download starts, and on failure it restores the content with the title bar's right-side controls
 * hidden. On success the file is parsed into a Book, which is handed to a TaskRunnable after a
 * delay.
 */
package app.adapter;

import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.weltatra.ztdh.app.activity.book.BookDetailActivity;
import com.weltatra.ztdh.app.data.entities.Book;
import com.weltatra.ztdh.app.databinding.AcBookdetailBinding;
import com.weltatra.ztdh.app.read.LocalBookLoader;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.Objects;

import app.download.DownloadCallback;
import apm.util.LoadingDialog;
import app.runner.TaskRunnable;

public final class BookDownloadCallback implements DownloadCallback {
    public final BookDetailActivity activity;

    public BookDownloadCallback(BookDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
        BookDetailActivity activity = this.activity;
        Objects.toString(d);
        Toast.makeText(BookDetailActivity.contextForDownloadToast(activity), "加载中，请稍等...", Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onError(String msg) {
        BookDetailActivity activity = this.activity;
        // Puts the page back into its content state instead of an error page, then hides the right
        // title, the right icon and the loading dialog.
        activity.loadingManager.showSuccess();
        ((AcBookdetailBinding) BookDetailActivity.bindingForRightTitle(activity)).titleLayout.rightTitle.setVisibility(View.GONE);
        ((AcBookdetailBinding) BookDetailActivity.bindingForRightIcon(activity)).titleLayout.rightIv.setVisibility(View.GONE);
        LoadingDialog.hide();
    }

    @Override
    public void onFinish(File file) {
        file.getAbsolutePath();
        LoadingDialog.hide();
        Book book = LocalBookLoader.parse(Uri.fromFile(file));
        // new Handler() binds to the calling thread's looper, so this must run on a thread that
        // has one; the parsed book reaches the runnable 200 ms later.
        new Handler().postDelayed(new TaskRunnable(this, book, 23), 200L);
    }
}
