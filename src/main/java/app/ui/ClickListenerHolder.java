package app.ui;

/**
 * Where the screens reach the app's popup manager.
 */
public final class ClickListenerHolder {

    public static final AppPopupManager listeners = new AppPopupManager();

    private ClickListenerHolder() {
    }
}
