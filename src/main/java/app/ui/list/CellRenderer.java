/*
 * Renderer for one kind of list cell: it creates the cell's view, then fills a holder with an
 * item.
 */
package app.ui.list;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

public abstract class CellRenderer<M> {
	@NonNull
	public abstract View createView(ViewGroup container);

	public abstract void bindView(@NonNull ItemHolder holder, @NonNull M item);
}
