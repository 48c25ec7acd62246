/*
 * Static helpers that DelegatingViewState forwards each call to, with the state passed in; as
 * written, each void helper does nothing and isLoadingShown returns false, so every delegating
 * state reports loading as not shown.
 */
package app.loader.view;

public final class ViewStates {

	public static void setRefreshing(ViewState viewState, boolean refreshing) {
	}

	public static void showNoNetwork(ViewState viewState) {

	}

	public static void showRetry(ViewState viewState) {

	}

	public static void hideRetry(ViewState viewState) {

	}

	public static void showContent(ViewState viewState) {

	}

	public static boolean isLoadingShown(ViewState viewState) {
		return false;
	}

	public static void showLoading(ViewState viewState) {

	}

	public static void showEmpty(ViewState viewState) {

	}

	public static void showError(ViewState viewState, boolean refreshNeeded, Throwable throwable) {

	}
}
