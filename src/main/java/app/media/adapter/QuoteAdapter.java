/*
 * Lists quotes for picking or recording. Tapping a row saves the quote as used unless the tab
 * timestamp is -1, reports the use, returns the quote to the caller and closes the screen. Tapping
 * the record icon stamps the tab on the quote and opens QuoteRecorderActivity for a result. Both
 * handlers need the listener to be a QuoteTabListener for its tab and activity. The quote matching
 * selectedQuote by mId shows the selected marker, and the recorded icon when it has recordings.
 */
package app.media.adapter;

import androidx.collection.ArrayMap;

import app.activity.listener.QuoteTabListener;
import app.diary.decor.AppUtils;
import app.log.EventTracker;
import app.mv.feed.UsedQuotePresenter;
import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.ViewIds;
import app.text2.TextHelper;
import app.ui.list.BaseAdapter2;
import app.ui.list.ItemHolder;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.kwai.mv.activity.QuoteRecorderActivity;
import com.braderia.gifshow.bean.Quote;

import androidx.annotation.NonNull;

public class QuoteAdapter extends BaseAdapter2<Quote> {


    public SelectListener listener;
    public Quote selectedQuote;


    @Override
    public View createItemView(@NonNull ViewGroup parent, int viewType) {
        return LayoutInflater.from(parent.getContext()).inflate(LayoutIds.quote_item, parent, false);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        Quote quote = items.get(position);
        TextView quoteView = holder.getView(ViewIds.quote_text);
        View selectedView = holder.getView(ViewIds.selected_view);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    QuoteTabListener tabListener = (QuoteTabListener) listener;
                    // A tab timestamp of -1 skips saving to the used-quote history but still
                    // returns the quote.
                    if (tabListener.tab.timestamp != -1L) {
                        UsedQuotePresenter.addUsedQuote(quote);
                    }
                    // The assignment inside the call stores the tab timestamp on the quote before
                    // reporting, so the returned quote carries its tab.
                    EventTracker.reportQuoteUse(quote.tabId = tabListener.tab.timestamp, quote.mId);
                    // Returns the quote under SELECT_QUOTE with RESULT_OK and closes the screen.
                    tabListener.activity.setResult(Activity.RESULT_OK, new Intent().putExtra("SELECT_QUOTE", quote));
                    tabListener.activity.finish();
                }
            }
        });

        quoteView.setText(quote.mText);
        ImageView record = holder.getView(ViewIds.iv_record);
        record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    QuoteTabListener tabListener = (QuoteTabListener) listener;
                    // The tab is stamped before launch so the recorder receives the quote with its
                    // tab.
                    quote.tabId = tabListener.tab.timestamp;
                    QuoteRecorderActivity.launch(tabListener.activity, quote, 1426);
                    long quoteId = quote.mId;
                    ArrayMap params = new ArrayMap<>();
                    TextHelper.putLongAndLog(quoteId, params, "writtenWordsId", "QuoteRecord", params);
                }
            }
        });
        // Resets to the default icon first because a recycled row may still show the recorded one.
        record.setImageResource(DrawableIds.mv_quote_btn_record_nor);
        // Only mId is compared here, unlike HistoryQuoteAdapter, so every quote that shares an mId
        // shows as selected whatever its clientId.
        if (selectedQuote != null && quote.mId == selectedQuote.mId) {
            selectedView.setVisibility(View.VISIBLE);
            if (!AppUtils.isEmpty(selectedQuote.recorderItems)) {
                record.setImageResource(DrawableIds.mv_quote_btn_record_ed);
            }
        } else {
            selectedView.setVisibility(View.GONE);
        }

    }

    public interface SelectListener {
    }

}
