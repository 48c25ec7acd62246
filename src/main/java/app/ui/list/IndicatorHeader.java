/*
 * Refresh header that recolors the parent's indicator view with a fixed colour right after
 * construction.
 */
package app.ui.list;

import android.content.Context;
import android.graphics.Color;

import app.refresh.header.IndicatorRefreshHeader;

public class IndicatorHeader extends IndicatorRefreshHeader {
	public IndicatorHeader(Context view) {
		super(view);
		indicatorView.setIndicatorColor(Color.parseColor("#CC32548A"));
	}
}
