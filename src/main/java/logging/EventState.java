package logging;

/**
 * The state of a logged event: its state code, how often it happened and when it last changed.
 */
public class EventState {
    public int state;
    public int count;
    public long timestamp;
}
