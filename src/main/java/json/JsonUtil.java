package json;

import java.util.ArrayList;
import java.util.List;

import target.Target;

/**
 * A holder of two values whose meaning depends on its owner. Kind 10 is the LoadSir registry:
 * {@link #data} lists the targets a page can be (an Activity, then a View). The network engine of
 * {@code MultiHandler.doHttpRequest} keeps its config in {@link #data} and its encryptor in
 * {@link #extra}.
 */
public class JsonUtil {
    public Object data;
    public Object extra;

    public JsonUtil(int kind) {
        if (kind == 10) {
            List<Target> targets = new ArrayList<>();
            targets.add(new Target(0));
            targets.add(new Target(1));
            this.data = targets;
        }
    }

    public JsonUtil(Object data, Object extra) {
        this.data = data;
        this.extra = extra;
    }
}
