/*
 * Style with short class name and no identity hash code; deserialization yields shared
 * SHORT_PREFIX_STYLE.
 */
package N6;

public final class ShortPrefixStyle extends ToStringStyle {
    private static final long serialVersionUID = 1;

    public ShortPrefixStyle() {
        setUseShortClassName(true);
        setUseIdentityHashCode(false);
    }

    private Object readResolve() {
        return SHORT_PREFIX_STYLE;
    }
}
