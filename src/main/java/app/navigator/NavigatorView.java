/*
 * Accepts a navigator scroll listener without keeping or calling it.
 */
package app.navigator;

public final class NavigatorView {
    public void setNavigatorScrollListener(NavigatorScrollListener scrollListener) {
    }
}
