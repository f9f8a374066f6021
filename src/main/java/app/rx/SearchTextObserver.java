/*
 * Turns each text value from a search box into a suggestion request made on an IO thread. Replies
 * come back on the main thread to a ResponseDispatcher tagged with the kind and the word.
 */
package app.rx;

import android.text.TextUtils;
import android.view.View;

import com.weltatra.ztdh.app.activity.search.SearchActivity;
import com.weltatra.ztdh.app.activity.search.SearchInputActivity;

import app.cash.handlers.ResponseDispatcher;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Asks for suggestions for the word typed in a search box once typing pauses: kind 2 on the
 * search screen, 3 on the results screen. Nothing is asked for an empty word, nor for the text a
 * picked suggestion put in the box.
 */
public final class SearchTextObserver implements Observer<CharSequence> {
    public final Object activity;
    public final int kind;

    public SearchTextObserver(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(CharSequence text) {
        // The text is trimmed first, so input made only of spaces counts as empty and is never
        // sent.
        String word = text.toString().trim();
        if (kind == 2) {
            SearchActivity search = (SearchActivity) activity;
            // A false flag swallows exactly this one value and is set back to true, so the next
            // value goes through.
            if (!search.shouldSearchOnInput) {
                search.shouldSearchOnInput = true;
                return;
            }
            if (TextUtils.isEmpty(word)) {
                return;
            }
            // The suggestion list is made visible when the request is sent, not when its reply
            // arrives.
            search.mViewBinding.recyclerview.setVisibility(View.VISIBLE);
            // The Disposable is not kept, so each request runs until it ends; its failures go to
            // SearchActivity.handleLoadError.
            search.getApiService().searchTips(word)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResponseDispatcher(2, search, word), e -> SearchActivity.handleLoadError(search, e))
                    .isDisposed();
        } else {
            // Any kind other than 2 takes this branch, using SearchInputActivity's showTips flag
            // and its own error handler.
            SearchInputActivity search = (SearchInputActivity) activity;
            if (!search.showTips) {
                search.showTips = true;
                return;
            }
            if (TextUtils.isEmpty(word)) {
                return;
            }
            search.mViewBinding.recyclerview.setVisibility(View.VISIBLE);
            search.getApiService().searchTips(word)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResponseDispatcher(3, search, word), e -> SearchInputActivity.onTipsError(search, e))
                    .isDisposed();
        }
    }

    @Override
    public void onError(Throwable e) {
        // After onError the stream sends no more values, so suggestions stop for that
        // subscription.
        e.printStackTrace();
    }

    @Override
    public void onComplete() {
    }
}
