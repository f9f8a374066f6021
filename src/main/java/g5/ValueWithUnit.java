package g5;

/**
 * A number with the unit written after it, such as 12.5 and "px" (an R8-named class). The unit is
 * null when the text ends with the number.
 */
public final class ValueWithUnit {
    public final float value;
    public final String unit;

    public ValueWithUnit(float value, String unit) {
        this.value = value;
        this.unit = unit;
    }
}
