package router;

import android.net.NetworkInfo;

import java.util.logging.Logger;

import org.fourthline.cling.transport.RouterException;

/**
 * The network the casting router works over: told each change of the device's network by
 * app.manager.SystemEventReceiver (its default kind), it keeps the new one.
 */
public class ConnectivityRouter {
    public static final Logger log = Logger.getLogger(ConnectivityRouter.class.getName());

    /** The network in use, null when there is none. */
    public NetworkInfo networkInfo;

    public void onNetworkChange(NetworkInfo oldNetwork, NetworkInfo newNetwork) throws RouterException {
        log.info("network changed from " + (oldNetwork == null ? "none" : oldNetwork.getTypeName())
                + " to " + (newNetwork == null ? "none" : newNetwork.getTypeName()));
        networkInfo = newNetwork;
    }
}
