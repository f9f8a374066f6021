package app.util2;

import android.content.Context;

import app.holder.MultiRoleHolder;
import device.identifier.IdentifierHolder;
import device.identifier.ReadySignal;

/**
 * What the id stores of an install are built from: the app context, the signal raised once the
 * ids are ready, the settings and the id client.
 */
public class InstallContext {
    public final Context context;
    public final ReadySignal signal = new ReadySignal();
    public final MultiRoleHolder holder = new MultiRoleHolder();
    private final IdentifierHolder identifierHolder = new IdentifierHolder();

    public InstallContext(Context context) {
        this.context = context;
    }

    public IdentifierHolder getIdentifierHolder() {
        return identifierHolder;
    }
}
