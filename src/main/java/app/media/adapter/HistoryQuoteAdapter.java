/*
 * Lists previously used quotes, marks the one equal to selectedQuote, and lets each row that has
 * recordings be previewed or deleted. Tapping the play icon starts an Rx interval that drives the
 * row's RoundProgressView from 0 to 100 and reports play or stop to the listener through
 * onQuotePlay. playingIndex, progressView and disposable hold the playing row's state, shared by
 * the bind code, the delete handler and stopPlaying. A long press offers delete, which adjusts
 * playingIndex, drops the quote from UsedQuotePresenter's saved list and from items, removes its
 * recording files, and tells the fragment when the list ends up empty.
 */
package app.media.adapter;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

import app.activity.listener.QuoteSelectListener;
import app.base.fragment.QuoteHistoryFragment;
import app.diary.decor.AppUtils;
import app.launch.QuoteRemovedEvent;
import app.mv.feed.UsedQuotePresenter;
import app.network.retrofit.SchedulerProvider;
import app.res.AppContext;
import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.StringRes;
import app.res.ViewIds;
import app.ui.dialog.AlertListDialog;
import app.ui.list.BaseAdapter2;
import app.ui.list.ItemHolder;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braderia.gifshow.bean.Quote;
import com.braderia.gifshow.bean.RecorderItem;
import com.braderia.gifshow.widget.RoundProgressView;

import java.io.File;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import androidx.annotation.NonNull;

public class HistoryQuoteAdapter extends BaseAdapter2<Quote> {


    public HistoryListener listener;
    /**
     * -1 means no row is playing. Otherwise it is the adapter position whose timer is running.
     */
    public int playingIndex = -1;
    public Disposable disposable;
    /**
     * Progress bar of the playing row, which the timer ticks, doOnComplete and stopPlaying update.
     */
    public RoundProgressView progressView;
    /**
     * Matched by both mId and clientId, not by instance.
     */
    public Quote selectedQuote;

    public QuoteHistoryFragment callback;

    public HistoryQuoteAdapter(QuoteHistoryFragment callback) {
        this.callback = callback;
    }

    @Override
    public View createItemView(@NonNull ViewGroup parent, int viewType) {
        return LayoutInflater.from(parent.getContext()).inflate(LayoutIds.history_quote_item, parent, false);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        Quote quote = items.get(position);
        Context context = holder.itemView.getContext();
        TextView quoteView = holder.getView(ViewIds.quote_text);
        View selectedView = holder.getView(ViewIds.selected_view);
        // Hands the tapped quote to the listener, which must be a QuoteSelectListener.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    ((QuoteSelectListener) listener).onQuoteSelected(quote);
                }
            }
        });

        quoteView.setText(quote.mText);
        if (selectedQuote != null && quote.mId == selectedQuote.mId && quote.clientId == selectedQuote.clientId) {
            selectedView.setVisibility(View.VISIBLE);
        } else {
            selectedView.setVisibility(View.GONE);
        }
        //校验语录有效性
        quote.validate();

        ImageView item = holder.getView(ViewIds.iv_play_icon);

        RoundProgressView roundProgress = holder.getView(ViewIds.round_progress);

        // Builds a dialog with a single delete entry, and the handler below runs when an entry is
        // clicked.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                List<AlertListDialog.DialogItem> titlesItems = new LinkedList<>();
                titlesItems.add(new AlertListDialog.DialogItem(AppContext.getContext(), StringRes.delete));
                DialogInterface.OnClickListener listener = (dialog, which) -> {
                    // Acts only when which equals StringRes.delete, the id of the one entry added
                    // above.
                    if (which == StringRes.delete) {
                        // Deleting the playing row first tells the listener playback stopped, then
                        // stops the timer. Deleting a row above the playing one shifts
                        // playingIndex down. For example, playing 4 and deleting 2 gives 3,
                        // because the list closes the gap.
                        if (position == playingIndex) {
                            ((QuoteSelectListener) HistoryQuoteAdapter.this.listener).onQuotePlay(quote, true);
                            stopPlaying(position);
                        } else if (position < playingIndex) {
                            playingIndex--;
                        }
                        // Removing the selected quote is announced so the selection can be cleared
                        // elsewhere.
                        if (selectedQuote != null && quote.mId == selectedQuote.mId && quote.clientId == selectedQuote.clientId) {
                            EventBus.getDefault().post(new QuoteRemovedEvent());
                        }
                        // The shared used-quote list is changed under the UsedQuotePresenter class
                        // lock, then saved.
                        synchronized (UsedQuotePresenter.class) {
                            UsedQuotePresenter.usedQuotes.remove(quote);
                        }
                        UsedQuotePresenter.saveUsedQuotes();

                        HistoryQuoteAdapter.this.items.remove(quote);
                        //删除录制文件
                        if (!AppUtils.isEmpty(quote.recorderItems)) {
                            for (RecorderItem recorderItem : quote.recorderItems) {
                                String filePath = recorderItem.mFilePath;
                                if (filePath != null) {
                                    File recorderFile = new File(filePath);
                                    if (recorderFile.exists()) {
                                        recorderFile.delete();
                                    }
                                    // After each file goes, its folder is deleted too once
                                    // listFiles reports it empty or returns null.
                                    File recorderFolder = recorderFile.getParentFile();
                                    if (recorderFolder.listFiles() == null || recorderFolder.listFiles().length == 0) {
                                        recorderFolder.delete();
                                    }
                                }
                            }
                            // Clears the references to the deleted recordings on the removed
                            // quote.
                            quote.recorderItems = null;
                        }
                        // A full rebind is needed because every row's handlers captured their
                        // positions at bind time, and those positions shift after a removal.
                        notifyDataSetChanged();
                        // When the list is left empty after a delete, the fragment is told through
                        // showLoading, which shows its empty view.
                        if (AppUtils.isEmptyObject(items)) {
                            callback.showLoading();
                        }
                    }
                };

                AlertListDialog dialog = new AlertListDialog(context);
                dialog.items.addAll(titlesItems);
                dialog.itemClickListener = listener;
                dialog.create();
                return true;
            }
        });


        // The play icon and progress ring exist only for quotes that have recordings. Other rows
        // hide them and drop the click handler.
        if (!AppUtils.isEmpty(quote.recorderItems)) {
            roundProgress.setVisibility(View.VISIBLE);
            item.setVisibility(View.VISIBLE);
            // Rebinding the playing row captures its current RoundProgressView, since a recycled
            // row may be a different view instance.
            if (position == this.playingIndex) {
                this.progressView = roundProgress;
                item.setImageResource(DrawableIds.mv_quote_btn_pause_nor);
                roundProgress.setVisibility(View.VISIBLE);
            } else {
                item.setImageResource(DrawableIds.mv_quote_btn_play_nor);
                roundProgress.setProgress(0);
                roundProgress.setVisibility(View.GONE);
            }

            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Any earlier timer is disposed first, so at most one interval runs.
                    Disposable disposable = HistoryQuoteAdapter.this.disposable;
                    if (disposable != null) {
                        disposable.dispose();
                        HistoryQuoteAdapter.this.disposable = null;
                    }
                    int lastIndex = HistoryQuoteAdapter.this.playingIndex;
                    // A tap on another row switches playback to that row. A tap on the playing row
                    // stops it in the else branch.
                    if (HistoryQuoteAdapter.this.playingIndex != position) {
                        HistoryQuoteAdapter.this.playingIndex = position;
                        // Rebinding the previously playing row brings back its play icon.
                        HistoryQuoteAdapter.this.notifyItemChanged(lastIndex);
                        HistoryQuoteAdapter.this.progressView = roundProgress;
                        item.setImageResource(DrawableIds.mv_quote_btn_pause_nor);
                        roundProgress.setVisibility(View.VISIBLE);
                        // Period in milliseconds: 4050 per recording, spread over 101 ticks in
                        // integer math. One recording gives 4050 / 101 = 40, so the last tick
                        // lands at 100 * 40 = 4000 ms. Two recordings give 8100 / 101 = 80.
                        long base = quote.recorderItems.size() * 4050 / 101;
                        // Ticks arrive on the main scheduler so views can be touched. After tick
                        // 100, doOnComplete clears the bar, sets playingIndex to -1 and rebinds
                        // that row.
                        HistoryQuoteAdapter.this.disposable = Observable.intervalRange(0L, 101L, 0L, base, TimeUnit.MILLISECONDS).observeOn((SchedulerProvider.mainScheduler)).doOnComplete(new Action() {
                            @Override
                            public void run() {
                                HistoryQuoteAdapter.this.progressView.setProgress(0);
                                int last = HistoryQuoteAdapter.this.playingIndex;
                                HistoryQuoteAdapter.this.playingIndex = -1;
                                HistoryQuoteAdapter.this.notifyItemChanged(last);
                            }
                        }).subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) {
                                int sdk = Build.VERSION.SDK_INT;
                                // A tick leaves the bar alone once its view has left the window,
                                // for example after scrolling off screen.
                                if (HistoryQuoteAdapter.this.progressView != null && HistoryQuoteAdapter.this.progressView.isAttachedToWindow()) {
                                    HistoryQuoteAdapter.this.progressView.setProgress(aLong.intValue());
                                }

                            }
                        });
                    } else {
                        // The timer was already disposed above, so this only resets the icon and
                        // bar in place without a rebind.
                        HistoryQuoteAdapter.this.playingIndex = -1;
                        item.setImageResource(DrawableIds.mv_quote_btn_play_nor);
                        HistoryQuoteAdapter.this.progressView.setVisibility(View.GONE);
                        HistoryQuoteAdapter.this.progressView.setProgress(0);
                    }
                    // The second argument is true when playback just stopped (playingIndex is -1)
                    // and false when this quote started playing.
                    if (listener != null) {
                        ((QuoteSelectListener) listener).onQuotePlay(quote, HistoryQuoteAdapter.this.playingIndex == -1);
                    }

                }
            });
        } else {
            roundProgress.setVisibility(View.GONE);
            item.setVisibility(View.GONE);
            item.setOnClickListener(null);
        }

    }

    /**
     * Stops the row at index: the progress timer ends and the row is redrawn with its play icon.
     */
    public void stopPlaying(int index) {
        // The timer is disposed before the reset so no later tick moves the bar again.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        if (progressView != null) {
            progressView.setProgress(0);
        }
        playingIndex = -1;
        notifyItemChanged(index);
    }

    // stops the playback progress timer
    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        // Only the timer is disposed here. playingIndex and progressView keep their values.
        Disposable disposable = this.disposable;
        if (disposable != null) {
            disposable.dispose();

        }
    }

    public interface HistoryListener {
    }

}
