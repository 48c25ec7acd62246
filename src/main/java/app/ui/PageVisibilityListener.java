/*
 * Callbacks a pager page implements to hear it was shown or hidden.
 */
package app.ui;

public interface PageVisibilityListener {
    void onShown();

    void onHidden();
}
