/*
 * ViewState that forwards every method to the matching static helper in ViewStates, passing itself
 * as the state, so subclasses can override single methods while the rest keep the shared
 * behaviour; isLoadingShown returns whatever ViewStates.isLoadingShown returns.
 */
package app.loader.view;

public class DelegatingViewState implements ViewState {

	@Override
	public void showLoading() {
		ViewStates.showLoading(this);
	}

	@Override
	public void setRefreshing(boolean refreshing) {
		ViewStates.setRefreshing(this, refreshing);
	}

	@Override
	public void showError(boolean refreshNeeded, Throwable throwable) {
		ViewStates.showError(this, refreshNeeded, throwable);
	}

	@Override
	public void showEmpty() {
		ViewStates.showEmpty(this);
	}

	@Override
	public boolean isLoadingShown() {
		return ViewStates.isLoadingShown(this);
	}

	@Override
	public void showContent() {
		ViewStates.showContent(this);
	}

	@Override
	public void showRetry() {
		ViewStates.showRetry(this);
	}

	@Override
	public void hideRetry() {
		ViewStates.hideRetry(this);
	}

	@Override
	public void showNoNetwork() {
		ViewStates.showNoNetwork(this);
	}
}
