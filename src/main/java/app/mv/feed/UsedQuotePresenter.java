/*
 * Serves quote lists in two modes. Catalog -1 shows the recently used quotes: a static list shared
 * by all instances, kept most-recent-first by addUsedQuote, written by saveUsedQuotes to the
 * used_quote file in the cache directory, and refilled from that file by loadUsedQuotes when
 * empty. Writes to that list and the file save run under the class monitor. Any other catalog
 * pages through that category's quotes with a count argument of 20, accumulating them in quotes
 * and tracking the server cursor.
 */
package app.mv.feed;

import app.api.service.ApiServices;
import app.diary.decor.AppUtils;
import app.network.retrofit.SchedulerProvider;
import app.ui.adapter.JsonUtils;
import app.ui.list.ListViewModel;
import app.res.AppContext;
import app.res.SafeRunnable;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import android.text.TextUtils;

import com.braderia.gifshow.bean.Quote;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

/**
 * 取最近使用的文案
 */
public class UsedQuotePresenter extends ListViewModel<Quote> {

    public static List<Quote> usedQuotes = new ArrayList<>();

    public static synchronized void addUsedQuote(Quote quote) {
        // Removing an equal quote first moves it to the front instead of duplicating it. Once the
        // size reaches 50 the oldest is dropped, so at most 49 remain.
        usedQuotes.remove(quote);
        usedQuotes.add(0, quote);
        if (usedQuotes.size() >= 50) {
            usedQuotes.remove(usedQuotes.size() - 1);
        }
    }

    public static void saveUsedQuotes() {

        SchedulerProvider.ioScheduler.scheduleDirect(new SafeRunnable() {
            @Override
            public void execute() throws IOException {
                // Locking the class also excludes the static synchronized addUsedQuote, so the
                // list cannot change while it is serialized.
                synchronized (UsedQuotePresenter.class) {
                    String json = JsonUtils.toJson(usedQuotes);
                    File file = new File(AppContext.get().getCacheDir(), "used_quote");
                    // The old file is deleted and rewritten without appending, so it holds only
                    // the current list.
                    file.delete();
                    FileWriter fw = new FileWriter(file, false);
                    BufferedWriter bw = new BufferedWriter(fw);
                    try {
                        bw.write(json);
                        bw.flush();
                    } finally {
                        bw.close();
                        fw.close();
                    }
                }
            }
        });
    }

    public static Observable<List<Quote>> loadUsedQuotes() {

        if (!AppUtils.isEmptyObject(usedQuotes)) {
            // A non-empty in-memory list is emitted directly, without touching the file or the
            // schedulers. What is emitted is the shared list object itself.
            return Observable.just(usedQuotes);
        }

        final File file = new File(AppContext.get().getCacheDir(), "used_quote");

        return Observable
            .create(new ObservableOnSubscribe<String>() {

                @Override
                public void subscribe(ObservableEmitter<String> emitter) throws IOException {

                    synchronized (UsedQuotePresenter.class) {

                        if (!file.exists()) {
                            // A missing file emits an empty string, which the map below turns into
                            // an empty list.
                            emitter.onNext("");
                            emitter.onComplete();
                            return;
                        }

                        InputStreamReader isr = new InputStreamReader(new FileInputStream(file), "UTF-8");
                        BufferedReader br = new BufferedReader(isr);
                        StringBuilder sb = new StringBuilder();
                        try {
                            String line;
                            while ((line = br.readLine()) != null) {
                                // readLine drops line breaks, so the lines are joined with nothing
                                // between them.
                                sb.append(line);
                            }
                        } finally {
                            br.close();
                            isr.close();
                        }
                        emitter.onNext(sb.toString());
                        emitter.onComplete();
                    }
                }
            })
            .map(new Function<String, List<Quote>>() {
                @Override
                public List<Quote> apply(String cache) {
                    List<Quote> list;
                    if (TextUtils.isEmpty(cache)) {
                        list = new ArrayList<>();
                    } else {
                        Gson gson = JsonUtils.serializer;
                        JsonReader reader = new JsonReader(new StringReader(cache));
                        // 宽松模式解析
                        reader.setLenient(true);
                        list = (List<Quote>) gson.fromJson(reader, new QuoteListType(this).getType());
                    }
                    return list;
                }
            })
            .doOnNext(new Consumer<List<Quote>>() {
                @Override
                public void accept(List<Quote> quotes) {
                    synchronized (UsedQuotePresenter.class) {
                        // Replacing the contents under the class lock keeps addUsedQuote and
                        // saveUsedQuotes from seeing a half-filled list.
                        usedQuotes.clear();
                        usedQuotes.addAll(quotes);
                    }
                }
            })
            .subscribeOn(SchedulerProvider.ioScheduler)
            .observeOn(SchedulerProvider.mainScheduler);
    }

    /**
     * Starts at -1, the recently used mode, until setCatalogId picks a category.
     */
    public long catalogId = -1;

    public volatile long cursor;

    public volatile List<Quote> quotes = new ArrayList<>();

    public UsedQuotePresenter() {
    }

    public void setCatalogId(long catalogId) {
        this.catalogId = catalogId;
    }

    @Override
    public Observable<List<Quote>> loadPage(boolean isRefresh, boolean showLoading) {

        if (catalogId == -1L) { // 最近使用
            return loadUsedQuotes();
        }

        return fetchQuotes(isRefresh);
    }

    public Observable fetchQuotes(boolean isRefresh) {
        if (isRefresh) {
            // A refresh starts again at cursor 0 with a new list. The request below reads cursor
            // when fetchQuotes is called.
            cursor = 0;
            quotes = new ArrayList<>();
        }

        return ApiServices
            .INSTANCE.getMasterApiService()
            .getCategoryQuotes(catalogId, cursor, 20)
            .map(listResponse -> {

                if (listResponse.getData() != null) {
                    cursor = listResponse.getData().getEndCursor();

                    // An empty page returns the list gathered so far, though the cursor has still
                    // moved to the response's end cursor.
                    if (listResponse.getItems().isEmpty()) {
                        return quotes;
                    }

                    // Items equal to ones already held are dropped before appending, and each
                    // emission is the whole accumulated list: holding a, b and receiving b, c
                    // yields a, b, c.
                    listResponse.getItems().removeAll(quotes);
                    quotes.addAll(listResponse.getItems());
                    return quotes;
                } else {
                    // Without data, an empty list is emitted, and quotes and cursor stay as they
                    // were.
                    return new ArrayList<>();
                }
            })
            .observeOn(SchedulerProvider.mainScheduler);
    }
}

