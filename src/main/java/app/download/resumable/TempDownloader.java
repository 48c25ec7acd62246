/*
 * Downloads the URL held in key into a temporary file with OkHttp and reports progress as an
 * Observable of DownloadEvent values. It emits status 0 before the request, status 1 on each
 * change in whole percent, then status 2 with the file, followed by completion. Before the request
 * goes to the client, a res_type field is added to it through RequestExtKt.withField. Disposal
 * cancels the OkHttp call. The cancelled flag is cleared on subscribe and set again on completion
 * or disposal.
 */
package app.download.resumable;

import app.res.AppContext;
import a.app.core.files.download.resumable.event.DownloadEvent;
import app.network.DownloadClients;
import app.storage.text.TextSource;
import app.media2.AppUtils;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import common.ext.RequestExtKt;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class TempDownloader implements TextSource<DownloadEvent> {

    public OkHttpClient client;
    /**
     * Shared client, set once in the static initializer from DownloadClients; the two-argument
     * constructor uses it.
     */
    public static OkHttpClient DEFAULT_CLIENT;

    static {
        DEFAULT_CLIENT = DownloadClients.INSTANCE.getDownloadClient();
    }

    /**
     * key is used directly as the request URL, and path is the file the response body is written
     * to.
     */
    public String key, path, resType;
    public boolean cancelled = true;

    public TempDownloader(String resType, String key) {
        this.key = key;
        // The default path is in the app-private temp_download directory, named by the md5 of
        // "mv_" plus key. The same key therefore always maps to the same file, and a later
        // download overwrites it.
        path = AppContext.get().getDir("temp_download", Context.MODE_PRIVATE).getAbsolutePath() + File.separator + AppUtils.md5("mv_" + key);
        this.client = DEFAULT_CLIENT;
        this.resType = resType;
    }

    /**
     * Lets the caller choose both the target file and the client in place of the defaults.
     */
    public TempDownloader(String resType, String key, String tempFilePath, OkHttpClient client) {
        this.key = key;
        this.path = tempFilePath;
        this.client = client;
        this.resType = resType;
    }

    public Observable<DownloadEvent> fetchFile() {
        // An empty key returns Observable.empty() without building a request.
        if (TextUtils.isEmpty(key)) return Observable.empty();
        return Observable.create(new ObservableOnSubscribe<DownloadEvent>() {
            @Override
            public void subscribe(ObservableEmitter<DownloadEvent> emitter) {
                // Cleared before the call is built; the disposable below reports it together with
                // the call's own canceled state.
                cancelled = false;
                Request.Builder reqBuilder = new Request.Builder();
                reqBuilder.url(key);
                final Request req = RequestExtKt.withField(reqBuilder.build(), "res_type", resType);
                final Call call = client.newCall(req);
                final Disposable disposable = new Disposable() {
                    @Override
                    public void dispose() {
                        cancelled = true;
                        call.cancel();
                    }

                    @Override
                    public boolean isDisposed() {
                        return call.isCanceled() || cancelled;
                    }
                };
                emitter.setDisposable(disposable);
                // status 0: download started
                emitter.onNext(new DownloadEvent(0, 0, null));
                call.enqueue(new Callback() {
                    @Override
                    public void onFailure(@NonNull Call call, @NonNull IOException e) {
                        // Failures that arrive after a dispose, such as the one a cancelled call
                        // produces, are dropped rather than sent to a disposed emitter.
                        if (!emitter.isDisposed()) emitter.onError(e);
                    }

                    @Override
                    public void onResponse(@NonNull Call call, @NonNull Response response) {
                        byte[] buf = new byte[2048];
                        int len;
                        long sum = 0, progress = -1, total;
                        FileOutputStream os = null;
                        InputStream is = null;
                        try {
                            // A non-2xx response closes the body and fails the stream with its
                            // status code, e.g. "HTTP 404", before any file is created.
                            if (!response.isSuccessful()) {
                                response.close();
                                throw new IOException("HTTP " + response.code());
                            }
                            is = response.body().byteStream();
                            // OkHttp returns -1 here when the length is unknown, which the percent
                            // formula below treats as zero progress.
                            total = response.body().contentLength();
                            File file = new File(path);
                            if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
                            file.createNewFile();
                            os = new FileOutputStream(file);
                            while ((len = is.read(buf)) != -1) {
                                os.write(buf, 0, len);
                                sum += len;
                                // Percent is computed in float, so 1,024 of 4,096 bytes gives 25.
                                // With no known length every chunk yields 0. progress starts at
                                // -1, so the first chunk always emits, and later chunks emit only
                                // when the whole-number percent changes.
                                int progressTmp = total > 0 ? (int) (sum * 1.0f / total * 100.0f) : 0;
                                if (progress != progressTmp) {
                                    progress = progressTmp;
                                    emitter.onNext(new DownloadEvent(1, (int) progress, null));
                                }
                            }
                            os.flush();
                            emitter.onNext(new DownloadEvent(2, 100, file));
                            // Set before the completion call, so isDisposed() already reports true when
                            // downstream sees completion.
                            cancelled = true;
                            emitter.onComplete();
                        } catch (Exception e) {
                            // Any exception from reading, writing or creating the file, including
                            // the HTTP status one above, fails the stream.
                            emitter.onError(e);
                        } finally {
                            // Both streams are closed on every path, and close errors are ignored
                            // so they cannot replace the result already emitted.
                            try {
                                if (is != null) is.close();
                            } catch (IOException e) {
                                /* ignore */
                            }
                            try {
                                if (os != null) os.close();
                            } catch (IOException e) {
                                /* ignore */
                            }
                        }
                    }
                });
            }
        });
    }

}
