package adapter;

import loadmore.LoadState;

/**
 * The load-more footer of a list and its state; tapping the footer after a failure or a complete
 * page loads the next page.
 */
public class LoadMoreController {
    public LoadState state = LoadState.Complete;
    /** Loads the next page; the list that owns the footer sets it. */
    public Runnable loadMoreListener;
}
