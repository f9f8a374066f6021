package app.ui;

/**
 * The list form of {@link GridScrollListener}: cover loading waits while the list is flung.
 */
public final class ListScrollListener extends GridScrollListener {
}
