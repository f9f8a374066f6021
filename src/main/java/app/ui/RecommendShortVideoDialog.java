/*
 * Centered popup that shows recommended short videos in a three-column grid, with go-back,
 * watch-more and close buttons. onCreate looks up the views and wires the three buttons to
 * DialogButtonClickListener with codes 0, 1 and 2. It then starts the hot-short request, whose
 * result goes to a ResponseDispatcher holding this dialog and the activity. Finally it builds the
 * adapter over the videos list. The item click handler reads the clicked entry back out of videos
 * by position, so the list and adapter must stay in step. The request subscription is kept so that
 * detaching the view cancels it.
 */
package app.ui;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.cash.handlers.ResponseDispatcher;

import com.lxj.xpopup.core.CenterPopupView;
import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.base.AppHolder;
import com.weltatra.ztdh.app.base.BaseActivity;
import com.weltatra.ztdh.app.util.DialogManager$9$CoinVideoAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public final class RecommendShortVideoDialog extends CenterPopupView {

    /**
     * Backs the adapter. Item clicks cast entries to WelfareBean.ShortBean by adapter position, so
     * entries must be of that type.
     */
    public final ArrayList videos = new ArrayList();

    /**
     * Finished by the watch-more and close buttons and by an item click that passes the login
     * check.
     */
    public final Activity activity;

    public RecyclerView videoListView;

    public DialogManager$9$CoinVideoAdapter videoAdapter;

    public TextView titleView;

    public TextView goBackView;

    public TextView watchMoreView;

    public View closeView;

    /**
     * Stays null until onCreate runs, which is why onDetachedFromWindow checks it before
     * disposing.
     */
    private Disposable hotShortDisposable;

    static {
        INITIAL_STATE = 0;
    }

    public RecommendShortVideoDialog(BaseActivity context, BaseActivity activity) {
        super(context);
        this.activity = activity;
    }

    @Override
    public final int getImplLayoutId() {
        return R.layout.dialog_recommend_short_video;
    }

    @Override
    public final void onCreate() {
        this.videoListView = this.findViewById(R.id.videoList);
        this.titleView = this.findViewById(R.id.videoTitle);
        this.goBackView = this.findViewById(R.id.goBack);
        this.watchMoreView = this.findViewById(R.id.watchMore);
        this.closeView = this.findViewById(R.id.close);
        this.goBackView.setOnClickListener(new DialogButtonClickListener(this, 0));
        this.watchMoreView.setOnClickListener(new DialogButtonClickListener(this, 1));
        this.closeView.setOnClickListener(new DialogButtonClickListener(this, 2));
        Activity activity = this.activity;

        // The request runs on the io scheduler and results are posted to the main thread. Because
        // onCreate() runs on the main thread, the callback cannot run before the adapter below has been
        // set.
        this.hotShortDisposable = AppHolder.instance.getApi().getHotShort()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseDispatcher(10, this, activity), new ErrorConsumer(9));

        // Three columns, so for example nine videos fill three rows.
        this.videoListView.setLayoutManager(new GridLayoutManager(this.getContext(), 3));
        this.videoAdapter = new DialogManager$9$CoinVideoAdapter(this, this.videos);
        this.videoAdapter.setOnItemClickListener(new ShortVideoItemClickListener(this, activity));
        this.videoListView.setAdapter(this.videoAdapter);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Disposing stops a pending request from delivering results to a dialog that is no longer
        // attached.
        if (this.hotShortDisposable != null) {
            this.hotShortDisposable.dispose();
        }
        super.onDetachedFromWindow();
    }

    public static final int INITIAL_STATE;
}
