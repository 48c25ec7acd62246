/*
 * View model base that disposes its shared subscription container when cleared, then drops the
 * reference.
 */
package app.base;

import androidx.lifecycle.ViewModel;

import io.reactivex.disposables.CompositeDisposable;

public class DisposableViewModel extends ViewModel {

	public CompositeDisposable disposable;

	@Override
	public void onCleared() {
		if (disposable != null && !disposable.isDisposed()) {
			disposable.dispose();
		}
		disposable = null;
	}
}
