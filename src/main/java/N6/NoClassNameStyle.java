/*
 * Style without class name or identity hash code; deserialization yields the shared
 * NO_CLASS_NAME_STYLE.
 */
package N6;

public final class NoClassNameStyle extends ToStringStyle {
    private static final long serialVersionUID = 1;

    public NoClassNameStyle() {
        setUseClassName(false);
        setUseIdentityHashCode(false);
    }

    private Object readResolve() {
        return NO_CLASS_NAME_STYLE;
    }
}
