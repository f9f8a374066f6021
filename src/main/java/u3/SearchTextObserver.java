package u3;

import app.download.DownloadCallback;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import okhttp3.ResponseBody;

/**
 * Watches a download's request for FileDownloader: tells the callback it started and what failed
 * (the file itself is saved as the answer arrives, by the task).
 */
public final class SearchTextObserver implements Observer<ResponseBody> {
    public final DownloadCallback callback;
    public final int kind;

    public SearchTextObserver(DownloadCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onSubscribe(Disposable d) {
        callback.onSubscribe(d);
    }

    @Override
    public void onNext(ResponseBody body) {
        body.close();
    }

    @Override
    public void onError(Throwable e) {
        callback.onError(e.getMessage());
    }

    @Override
    public void onComplete() {
    }
}
