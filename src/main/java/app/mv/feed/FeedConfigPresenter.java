/*
 * Keeps a local copy of the hot featured feed and pages through it. fetchFeeds requests a page
 * starting at the cursor stored under FeedEndCursor, writes the items as JSON to a new file in the
 * private feed_configure directory and stores the next cursor. loadCachedFeeds reads back
 * whichever file in that directory was modified last. Both methods share the Gson instance, the
 * directory and the item type.
 */
package app.mv.feed;

import app.api.service.ApiServices;
import app.base.DisposableViewModel;
import app.cache.media.CharsetUtils;
import app.cache2.AppPrefs;
import app.model.VideoModel;
import app.network.response.PagedResponse;
import app.network.retrofit.SchedulerProvider;
import app.push.core.PushUtils;
import app.res.AppContext;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import android.app.Application;

import java.io.File;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Function;

public class FeedConfigPresenter extends DisposableViewModel {

    public Gson gson = new Gson();

    public Observable<List<VideoModel>> loadCachedFeeds() {
        return Observable.create(new ObservableOnSubscribe<List<VideoModel>>() {
            @Override
            public void subscribe(ObservableEmitter<List<VideoModel>> emitter) {
                List<VideoModel> models = null;

                File file = null;

                // 取最新修改的缓存文件
                {
                    Application application = AppContext.get();
                    // getDir with mode 0 uses the private mode and creates the directory when it
                    // is missing. listFiles returns null on an I/O error.
                    File parentDir = application.getDir("feed_configure", 0);
                    if (parentDir.listFiles() != null) {
                        for (File subFile : parentDir.listFiles()) {
                            // The strict less-than keeps the first file seen on a tie; with files
                            // changed at 100 and 250 ms, the 250 ms file wins.
                            if (file == null || file.lastModified() < subFile
                                .lastModified()) {
                                file = subFile;
                            }
                        }
                    }
                }

                if (file != null) {
                    try {
                        String content = PushUtils.readFileToString(file, "utf-8");
                        Type type = new TypeToken<List<VideoModel>>() {
                        }.getType();
                        models = (List<VideoModel>) gson.fromJson(content, type);
                    } catch (Exception e1) {
                        // A read or parse failure is only logged. models stays null, and the
                        // empty-list branch below takes over.
                        e1.printStackTrace();
                    }
                }

                // Emitting an empty list rather than null matters because RxJava 2 rejects null
                // items.
                if (models == null || models.isEmpty()) {
                    models = Collections.emptyList();
                }
                emitter.onNext(models);
                emitter.onComplete();
            }
        })
            .subscribeOn(SchedulerProvider.ioScheduler);
    }

    public Observable<List<VideoModel>> fetchFeeds() {
        // The very first call uses cursor 0. total is always sent as 0, and each page asks for 20
        // items.
        long cursor = AppPrefs.prefs.getLong("FeedEndCursor", 0);
        long total = 0;
        int pageSize = 20;
        {
            return ApiServices.INSTANCE.getMasterApiService()
                .getHotFeatured(cursor, total, pageSize)
                .map(new Function<PagedResponse<VideoModel>, List<VideoModel>>() {
                    @Override
                    public List<VideoModel> apply(PagedResponse<VideoModel> res) throws Exception {

                        List<VideoModel> feeds;

                        // A missing data object fails the stream and leaves the stored cursor
                        // unchanged.
                        if (res.getData() == null) {
                            throw new Exception();

                        } else if (res.getData().getItems() == null) {
                            feeds = Collections.emptyList();

                        } else {
                            try {
                                File file;
                                File destinationDir = AppContext.get().getDir("feed_configure", 0);
                                // A millisecond timestamp name gives each fetch its own file, so
                                // loadCachedFeeds picks up the most recently written page.
                                file = new File(destinationDir, System.currentTimeMillis() + ".json");
                                PushUtils.writeString(file, gson.toJson(res.getData().getItems())
, CharsetUtils.UTF_8, false);

                            } catch (Exception e) {
                                // A failed write is only logged; the cursor still advances and the
                                // items are still returned.
                                e.printStackTrace();
                            }

                            long cursor = res.getData().getEndCursor();
                            // Persisting the end cursor makes the next fetchFeeds continue after
                            // this page, even after a restart.
                            AppPrefs.prefs.edit().putLong("FeedEndCursor", cursor).apply();
                            feeds = res.getData().getItems();
                        }

                        return feeds;
                    }
                });
        }
    }
}
