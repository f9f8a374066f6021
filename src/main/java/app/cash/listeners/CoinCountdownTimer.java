package app.cash.listeners;

import android.content.Intent;
import android.view.View;

import com.weltatra.ztdh.app.activity.setting.WebViewActivity;

/**
 * The two titles in the agreement popup: index 0 opens the user agreement, 1 the privacy policy.
 */
public final class CoinCountdownTimer implements View.OnClickListener {
    public final TipDialogView popup;
    public final int index;

    public CoinCountdownTimer(TipDialogView popup, int index) {
        this.popup = popup;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(popup.getContext(), WebViewActivity.class);
        // The same type and name pairs as the login screens' links.
        if (index == 0) {
            intent.putExtra("type", "PAID");
            intent.putExtra("name", "用户协议");
        } else {
            intent.putExtra("type", "AGENT");
            intent.putExtra("name", "隐私政策");
        }
        popup.getContext().startActivity(intent);
    }
}
