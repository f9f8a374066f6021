package app.util2;

/**
 * A pair of int settings: a kind and its value.
 */
public class ConfigHolder {
    public final int kind;
    public int value;

    public ConfigHolder(int kind, int value) {
        this.kind = kind;
        this.value = value;
    }
}
