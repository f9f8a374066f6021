package dialogs;

import app.ui.CoinConsumer;

/**
 * The name under which the short-drama watch-time report takes its answer (kind 29 of
 * {@link CoinConsumer}).
 */
public class ResultAction extends CoinConsumer {

    public ResultAction(int kind) {
        super(kind);
    }
}
