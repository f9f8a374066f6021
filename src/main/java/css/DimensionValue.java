package css;

/**
 * A CSS length: its number and unit ("em", "px", ...).
 */
public final class DimensionValue {
    public final float value;
    public final String unit;

    public DimensionValue(float value, String unit) {
        this.value = value;
        this.unit = unit;
    }
}
