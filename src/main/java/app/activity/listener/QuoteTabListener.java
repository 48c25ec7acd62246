/*
 * Holds the quote activity and its tab for QuoteAdapter selection callbacks; this class defines no
 * callback method itself.
 */
package app.activity.listener;

import app.media.adapter.QuoteAdapter;

import com.kwai.mv.activity.QuoteChooseActivity;
import com.kwai.mv.component.widget.MultiTabHost.TabData;

public class QuoteTabListener implements QuoteAdapter.SelectListener {
    public final QuoteChooseActivity activity;
    public final TabData tab;

    public QuoteTabListener(QuoteChooseActivity activity, TabData tab) {
        this.activity = activity;
        this.tab = tab;
    }
}
