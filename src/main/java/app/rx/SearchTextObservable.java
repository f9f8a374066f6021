/*
 * Wraps a TextView's text changes in an RxJava Observable. Each subscription makes its own
 * Watcher, which is both the TextWatcher added to the view and the Disposable given to the
 * observer.
 */
package app.rx;

import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

/**
 * The text of an input as it changes: its current text first, then the text after each change.
 * Subscribe on the main thread; disposing removes the watcher.
 */
public final class SearchTextObservable extends Observable<CharSequence> {
    public final TextView view;

    public SearchTextObservable(TextView view) {
        this.view = view;
    }

    @Override
    protected void subscribeActual(Observer<? super CharSequence> observer) {
        // TextView listeners may only be touched on the main thread, so a subscription from any
        // other thread fails at once.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("subscribe on the main thread");
        }
        Watcher watcher = new Watcher(view, observer);
        // The observer gets its Disposable before any value arrives, as the Observable contract
        // requires.
        observer.onSubscribe(watcher);
        view.addTextChangedListener(watcher);
        // The current text is sent synchronously during subscribe, so even an empty field yields
        // one value.
        observer.onNext(view.getText());
    }

    static final class Watcher extends MainThreadDisposable implements TextWatcher {
        final TextView view;
        final Observer<? super CharSequence> observer;

        Watcher(TextView view, Observer<? super CharSequence> observer) {
            this.view = view;
            this.observer = observer;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // MainThreadDisposable may run onDispose later on the main thread when disposed
            // elsewhere, so this check blocks values in that gap.
            if (!isDisposed()) {
                observer.onNext(s);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }

        @Override
        protected void onDispose() {
            view.removeTextChangedListener(this);
        }
    }
}
