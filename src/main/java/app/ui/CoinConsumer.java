package app.ui;

import android.util.Log;

import com.library.net.bean.BaseResponse;

import io.reactivex.functions.Consumer;
import toast.ToastUtils;

/**
 * Answers of the watch-time coin reports that {@link VideoHelper#showCoinReward} sends once the
 * task icon's minute has run out. Kinds 29 (short drama), 1 (novel) and 3 (comic) take the
 * answer: the coins it gave are shown, and the icon goes back with a new minute. Kinds 0, 2 and
 * 4 take the failures of the same three reports.
 */
public class CoinConsumer implements Consumer<Object> {
    public final int kind;

    public CoinConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Object o) {
        switch (kind) {
            case 1:
            case 3:
            case 29:
                BaseResponse<Integer> response = (BaseResponse<Integer>) o;
                if (response.getCode() != 200 || VideoHelper.containerView == null) {
                    return;
                }
                Integer coins = response.getData();
                if (coins != null && coins > 0) {
                    ToastUtils.show(VideoHelper.containerView.getContext(), "恭喜获得" + coins + "金币");
                }
                VideoHelper.showTaskIcon();
                return;
            default:
                Log.w("CoinConsumer", "watch coin report failed", (Throwable) o);
        }
    }
}
