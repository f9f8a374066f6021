package app.ui;

/**
 * Where the screens reach the app's popup manager.
 */
public final class ClickListenerHolder {

    public static final AppLog2 listeners = new AppLog2();

    private ClickListenerHolder() {
    }
}
