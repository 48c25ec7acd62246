/*
 * A view model that adds nothing to DisposableViewModel.
 */
package app.mv.feed;

import app.base.DisposableViewModel;

public class PlaceholderPresenter extends DisposableViewModel {
}
