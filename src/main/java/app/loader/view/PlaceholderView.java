/*
 * Wraps a view shown as an overlay in a parent container; the constructor tags the view with this
 * wrapper and keeps its FrameLayout params, else match-parent on both axes (-1). attachTo reuses a
 * child with the given id by bringing it to front; otherwise it hides the content, puts it in the
 * parent at full size, then adds the placeholder.
 */
package app.loader.view;

import app.common.AppUtils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class PlaceholderView {

	public final View view;
	public final FrameLayout.LayoutParams layoutParams;

	public PlaceholderView(View view) {
		this.view = view;
		view.setTag(this);
		ViewGroup.LayoutParams params = view.getLayoutParams();
		if (params instanceof FrameLayout.LayoutParams) this.layoutParams = (FrameLayout.LayoutParams) params;
		else this.layoutParams = new FrameLayout.LayoutParams(-1, -1);
	}

	public final boolean hideOriginal = true;

	public final View attachTo(View content, ViewGroup parent, int id) {
		View result = AppUtils.findChildById(parent, id);
		if (result != null) {
			result.bringToFront();
			return result;
		}
		view.setId(id);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-1, -1);
		if (hideOriginal) content.setVisibility(View.INVISIBLE);
		if (parent.indexOfChild(content) == -1) parent.addView(content, lp);
		else content.setLayoutParams(lp);
		// Added after the content, so the placeholder is drawn above it.
		parent.addView(view, layoutParams);
		return view;
	}
}
