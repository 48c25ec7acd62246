/*
 * List page of previously used quotes, loaded through a UsedQuotePresenter keyed by quoteId and
 * shown by a HistoryQuoteAdapter. The adapter marks the preselected quote and reports selections
 * to selectListener. Paging is on only when quoteId has been changed from its default of -1,
 * pull-to-refresh is off, and the loading view shows the empty-history text. When the page stops
 * being visible, it stops any item playback and, inside QuoteChooseActivity, tells the activity to
 * stop.
 */
package app.base.fragment;

import app.res.LayoutIds;
import app.res.StringRes;
import app.res.ViewIds;
import app.diary.decor.AppUtils;
import app.media.adapter.HistoryQuoteAdapter;
import app.mv.feed.UsedQuotePresenter;
import app.ui.list.BaseAdapter2;
import app.ui.list.ListPageFragment;
import app.ui.list.ListViewModel;

import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.kwai.mv.activity.QuoteChooseActivity;
import com.braderia.gifshow.bean.Quote;

public class QuoteHistoryFragment extends ListPageFragment {

    public HistoryQuoteAdapter.HistoryListener selectListener;

    public Quote quote ;
    public long quoteId = -1 ;
    public HistoryQuoteAdapter historyAdapter ;

    @Override
    public void onViewModelBound(ListViewModel model) {
        ((UsedQuotePresenter)viewModel).setCatalogId(quoteId);
    }

    @Override
    public Class<UsedQuotePresenter> getViewModelClass() {
        return UsedQuotePresenter.class;
    }

    /**
     * quote and selectListener are read only here, so they must be set before the adapter is
     * created; reassigning the fields later does not reach this adapter.
     */
    @Override
    public BaseAdapter2<Quote> createAdapter() {
        this.historyAdapter = new HistoryQuoteAdapter(this);
        HistoryQuoteAdapter adapter = this.historyAdapter;
        adapter.selectedQuote = this.quote;
        adapter.listener = this.selectListener;
        return adapter;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            HistoryQuoteAdapter adapter = this.historyAdapter;
            if (adapter != null) {
                // -1 marks that no item is playing; the index is reset to -1 even when nothing was
                // playing, so the adapter always ends up idle.
                int playingIndex = adapter.playingIndex;
                if (playingIndex != -1) {
                    adapter.stopPlaying(playingIndex);
                }

                adapter.playingIndex = -1;
                if (this.getActivity() instanceof QuoteChooseActivity) {
                    ((QuoteChooseActivity) this.getActivity()).stop();
                }
            }
        }
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return this.quoteId != -1L;
    }

    @Override
    public void setupRecyclerView(View rootView) {
        super.setupRecyclerView(rootView);
        this.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            // Every item gets 20dp on its left, right and bottom, and only the first item also
            // gets 20dp on top, so items are 20dp apart with a 20dp margin around the list.
            public int spacing = AppUtils.dpToPx(20.0f);


            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();

                params.getViewLayoutPosition();
                outRect.set(0, 0, 0, 0);
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = this.spacing;
                } else {
                    outRect.top = 0;
                }

                outRect.left = this.spacing;
                outRect.right = this.spacing;
                outRect.bottom = this.spacing;

            }
        });
    }

    @Override
    public View createLoadingView(ViewGroup container) {
        View view = LayoutInflater.from(this.getContext()).inflate(LayoutIds.music_error, container, false);
        ((TextView)view.findViewById(ViewIds.tv_desc)).setText(StringRes.history_quote_empty);
        return view;
    }

    @Override
    public boolean isRefreshEnabled() {
        return false;
    }
}
