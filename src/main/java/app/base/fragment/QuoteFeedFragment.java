/*
 * Shows quotes from UsedQuotePresenter in a QuoteAdapter that highlights one selected quote and
 * reports picks to a listener. A QuoteRemovedEvent clears that selection in three places: the
 * stored quote, a QuoteChooseActivity host and the adapter. Pull refresh is always off, and every
 * card gets 20dp margins from an item decoration.
 */
package app.base.fragment;

import app.res.LayoutIds;
import app.res.StringRes;
import app.res.ViewIds;
import app.media.adapter.QuoteAdapter;
import app.diary.decor.AppUtils;
import app.launch.QuoteRemovedEvent;
import app.mv.feed.UsedQuotePresenter;
import app.ui.list.BaseAdapter2;
import app.ui.list.ListPageFragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.kwai.mv.activity.QuoteChooseActivity;
import com.braderia.gifshow.bean.Quote;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Lists quotes for the catalog set by setQuoteId. setQuote and setQuoteListener must run before
 * createAdapter, and setQuoteId before onViewModelBound, because the values are copied at those
 * points.
 */
public class QuoteFeedFragment extends ListPageFragment<Quote, UsedQuotePresenter> {
    /**
     * Kept so that onMessageEvent can clear the highlight later. It is null until createAdapter
     * runs.
     */
    public QuoteAdapter quoteAdapter;
    public QuoteAdapter.SelectListener quoteListener;
    public Quote quote;
    /**
     * -1 means no catalog. Load-more stays off, and onViewModelBound passes -1 on.
     */
    public long quoteId = -1;

    @Override
    public Class<UsedQuotePresenter> getViewModelClass() {
        return UsedQuotePresenter.class;
    }

    @Override
    public BaseAdapter2<Quote> createAdapter() {
        this.quoteAdapter = new QuoteAdapter();
        QuoteAdapter adapter = this.quoteAdapter;
        adapter.selectedQuote = this.quote;
        adapter.listener = this.quoteListener;
        return adapter;
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return quoteId != -1;
    }

    @Override
    public boolean isRefreshEnabled() {
        return false;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Registered for the whole fragment lifetime, not just the view, so a reset can arrive
        // before createAdapter. That is why quoteAdapter is null-checked.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy, pairing with the register in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(QuoteRemovedEvent event) {
        // Clearing the field too means an adapter built later by createAdapter starts with no
        // selection.
        this.quote = null;
        // Only a QuoteChooseActivity host is told. Any other host is left alone.
        if (getActivity() instanceof QuoteChooseActivity) {
            ((QuoteChooseActivity) getActivity()).clearQuote();
        }
        QuoteAdapter adapter = this.quoteAdapter;
        if (adapter != null) {
            adapter.selectedQuote = null;
            // Every row is rebound, because the position of the row that was highlighted is not
            // tracked here.
            adapter.notifyDataSetChanged();
        }
    }

    public void setQuote(Quote quote) {
        this.quote = quote;
    }

    public void setQuoteId(long quoteId) {
        this.quoteId = quoteId;
    }

    public void setQuoteListener(QuoteAdapter.SelectListener selectListener) {
        this.quoteListener = selectListener;
    }

    @Override
    public void setupRecyclerView(View view) {
        super.setupRecyclerView(view);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            // Converted to pixels once, when the decoration is created.
            public int spacing = AppUtils.dpToPx(20.0f);

            @Override
            public void getItemOffsets(@NonNull Rect rect, @NonNull View view, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.State state) {
                ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
                // The rect is reset because RecyclerView reuses it between views.
                rect.set(0, 0, 0, 0);
                // Only the first card gets a top gap. Every other card gets 0 on top, so the space
                // between cards is the previous card's 20dp bottom, not 40dp.
                if (recyclerView.getChildAdapterPosition(view) == 0) {
                    rect.top = this.spacing;
                } else {
                    rect.top = 0;
                }
                int offset = this.spacing;
                rect.left = offset;
                rect.right = offset;
                rect.bottom = offset;
            }
        });
    }

    @Override
    public void onViewModelBound(UsedQuotePresenter usedQuotePresenter) {
        viewModel.setCatalogId(quoteId);
    }

    @Override
    public View createLoadingView(ViewGroup viewGroup) {
        // While loading, the list shows the music_error layout with its text replaced by the
        // empty-history quote message.
        View inflate = LayoutInflater.from(getContext()).inflate(LayoutIds.music_error, viewGroup, false);
        ((TextView) inflate.findViewById(ViewIds.tv_desc)).setText(StringRes.history_quote_empty);
        return inflate;
    }
}
