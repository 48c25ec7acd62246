/*
 * Display operations for a list screen: loading, content, empty, error, retry and no-network, plus
 * a loading query.
 */
package app.loader.view;

public interface ViewState {

	void showEmpty();

	void showError(boolean refreshNeeded, Throwable throwable);

	void showLoading();

	void setRefreshing(boolean refreshNeeded);

	void hideRetry();

	void showRetry();

	boolean isLoadingShown();

	void showContent();

	void showNoNetwork();
}
