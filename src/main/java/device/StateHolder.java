package device;

/**
 * A pair of int states: a kind and the current state of it.
 */
public class StateHolder {
    public final int kind;
    public int state;

    public StateHolder(int kind, int state) {
        this.kind = kind;
        this.state = state;
    }
}
