/*
 * Title footer whose title text is set to white; used as the list's load-more footer.
 */
package app.ui.list;

import android.content.Context;
import android.graphics.Color;

import app.refresh.footer.TitleFooter;

public class TextColorHeader extends TitleFooter {
	public TextColorHeader(Context context) {
		super(context);
		titleText.setTextColor(Color.WHITE);
	}
}
