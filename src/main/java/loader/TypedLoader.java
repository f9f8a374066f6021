package loader;

/**
 * A loader of one type of model, given by kind, that reads through its source.
 */
public final class TypedLoader implements Loader {
    public final Object source;
    public final int kind;

    public TypedLoader(Object source, int kind) {
        this.source = source;
        this.kind = kind;
    }
}
