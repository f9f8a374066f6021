package load;

import app.hub.MultiHandler;

/**
 * The app's LoadSir, under the name the withdrawal history asks it by.
 */
public final class AppL {

    private AppL() {
    }

    public static MultiHandler getLoadSir() {
        return MultiHandler.getInstance();
    }
}
