package readpage;

/**
 * A view that shows the reader's pages and can be told to show them again.
 */
public interface ReadCallback {
}
