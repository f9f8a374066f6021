/*
 * Base ToStringStyle settings; deserialization resolves to the shared DEFAULT_STYLE instance.
 */
package N6;

public final class DefaultStyle extends ToStringStyle {
    private static final long serialVersionUID = 1;

    public DefaultStyle() {
    }

    private Object readResolve() {
        return DEFAULT_STYLE;
    }
}
