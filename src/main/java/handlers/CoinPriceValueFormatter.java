package handlers;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.weltatra.ztdh.app.activity.cash.CoinPriceActivity;

/**
 * Labels of the coin price chart's left axis. The chart plots the largest amount minus each
 * amount, so the label undoes that, as the chart's marker does: 30000 shows as "1/30k".
 */
public final class CoinPriceValueFormatter extends ValueFormatter {
    public final CoinPriceActivity activity;

    public CoinPriceValueFormatter(CoinPriceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final String getFormattedValue(float value) {
        float amount = this.activity.maxRatioAmount - value;
        return "1/" + (int) (amount / 1000) + "k";
    }
}
