package dso;

/**
 * A native library listed in a library manifest: its file name and the hash of its content.
 */
public final class SharedLibrary {
    public final String name;
    public final String hash;
    public final int kind;

    public SharedLibrary(String name, String hash, int kind) {
        this.name = name;
        this.hash = hash;
        this.kind = kind;
    }
}
