/*
 * Contract for showing an item in a view: attach, bind, then detach.
 */
package app.ui.list;

import android.view.View;

public interface ViewBinder<M> {

	void attach(View previewContainer);

	void bind(M item, int index);

	void detach();
}
