/*
 * Holds the screen as a plain Object and casts it by kind when the error page is tapped, so the
 * kind given at creation must match the screen's real class.
 */
package shared;

import android.view.View;

import com.kingja.loadsir.callback.Callback;
import com.weltatra.ztdh.app.activity.cash.CoinPriceActivity;
import com.weltatra.ztdh.app.activity.cash.TeamLevelActivity;
import com.weltatra.ztdh.app.base.LoadingCallback;

/**
 * Tap on the error page: the page shows loading and asks again. Kind 3 is the coin price chart,
 * any other kind the team-level table.
 */
public final class ReloadListener implements Callback.OnReloadListener {
    public final Object activity;
    public final int kind;

    public ReloadListener(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onReload(View v) {
        switch (this.kind) {
            case 3:
                CoinPriceActivity coinPriceActivity = (CoinPriceActivity) this.activity;
                // The loading page is shown before the request starts, so it replaces the error
                // page while the answer is awaited.
                coinPriceActivity.presenter.showCallback(LoadingCallback.class);
                coinPriceActivity.requestCoinRate();
                return;
            default:
                TeamLevelActivity teamLevelActivity = (TeamLevelActivity) this.activity;
                teamLevelActivity.presenter.showCallback(LoadingCallback.class);
                // The page index is reset before the VIP page request is sent.
                teamLevelActivity.resetPageIndex();
                teamLevelActivity.requestVipPage();
                return;
        }
    }
}
