package sorting;

/**
 * An "anr_trace" line of a process track file.
 */
public final class AnrTrace {
    public final String line;

    public AnrTrace(String line) {
        this.line = line;
    }
}
