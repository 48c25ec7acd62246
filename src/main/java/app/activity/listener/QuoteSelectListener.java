/*
 * Handles play and pick actions from the quote history list. Play either stops playback or starts
 * the quote through the activity, logging a click each time. Picking records the quote as used,
 * tags it with the current tab, returns it as the activity result and closes the screen.
 */
package app.activity.listener;

import app.media.adapter.HistoryQuoteAdapter;
import app.log.Analytics;
import app.log.EventTracker;
import app.mv.feed.UsedQuotePresenter;

import android.app.Activity;
import android.content.Intent;

import com.kwai.mv.activity.QuoteChooseActivity;
import com.kwai.mv.component.widget.MultiTabHost.TabData;
import com.braderia.gifshow.bean.Quote;

public class QuoteSelectListener implements HistoryQuoteAdapter.HistoryListener {
    public final QuoteChooseActivity activity;
    public final TabData tab;

    public QuoteSelectListener(QuoteChooseActivity activity, TabData tab) {
        this.activity = activity;
        this.tab = tab;
    }

    /**
     * stop true stops the current playback; otherwise the quote plays from the start.
     */
    public void onQuotePlay(Quote quote, boolean stop) {
        if (stop) {
            this.activity.stop();
            Analytics.logClick("QuoteRecordPlayStop", null);
            return;
        }
        this.activity.playRecorderItem(quote, 0);
        Analytics.logClick("QuoteRecordPlay", null);
    }

    public void onQuoteSelected(Quote quote) {
        // The quote is added to the used-quote history before it is returned.
        UsedQuotePresenter.addUsedQuote(quote);
        EventTracker.reportQuoteUse(this.tab.timestamp, quote.mId);
        // tabId is set before the quote goes into the Intent, so the caller receives the tab it
        // was picked from.
        quote.tabId = this.tab.timestamp;
        // The quote comes back under SELECT_QUOTE.
        this.activity.setResult(Activity.RESULT_OK, new Intent().putExtra("SELECT_QUOTE", quote));
        this.activity.finish();
    }
}
