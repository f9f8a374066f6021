package sync;

/**
 * An object to synchronize on; kind tells the users apart.
 */
public final class SyncLock {
    public final int kind;

    public SyncLock(int kind) {
        this.kind = kind;
    }
}
