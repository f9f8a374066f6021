/*
 * Style printing values without their field names; deserialization yields the shared
 * NO_FIELD_NAMES_STYLE.
 */
package N6;

public final class NoFieldNamesStyle extends ToStringStyle {
    private static final long serialVersionUID = 1;

    public NoFieldNamesStyle() {
        setUseFieldNames(false);
    }

    private Object readResolve() {
        return NO_FIELD_NAMES_STYLE;
    }
}
