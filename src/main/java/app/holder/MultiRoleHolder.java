package app.holder;

import java.util.HashMap;
import java.util.Map;

/**
 * The settings of an install, by name.
 */
public final class MultiRoleHolder {
    public final Map<String, Object> values = new HashMap<>();
}
