package handler;

import android.content.Context;
import android.text.Html;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.weltatra.ztdh.app.R;

/**
 * The reward popup of the welfare page: shows what a task or the box gave (an HTML message whose
 * amount is drawn in red) until the user takes it.
 */
public final class WelfarePopupView extends CenterPopupView {
    public final String message;

    public WelfarePopupView(Context context, String message) {
        super(context);
        this.message = message;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_welfare_reward;
    }

    @Override
    protected void onCreate() {
        ((TextView) findViewById(R.id.tv_content)).setText(Html.fromHtml(message));
        findViewById(R.id.ok).setOnClickListener(v -> dismiss());
    }
}
