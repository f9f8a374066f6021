package stream;

import loader.Loader;

/**
 * A loader that reads through its source.
 */
public final class SourceLoader implements Loader {
    public final Object source;

    public SourceLoader(Object source) {
        this.source = source;
    }
}
