/*
 * Downloads one URL with OkHttp into the file at path, emits that File once and then completes.
 * The request carries a res_type field added by RequestExtKt.withField. The work runs in OkHttp's
 * enqueue callback, so emission happens off the subscribing thread. Disposing the subscription
 * cancels the call. CachedDownloader uses this class to fill its temp files.
 */
package app.download3;

import app.storage.text.TextSource;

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

public class FileDownloader implements TextSource<File> {

    public OkHttpClient client;
    public String url, path, resType;

    public FileDownloader(String resType, String url, String path, OkHttpClient client) {
        this.url = url;
        this.path = path;
        this.resType = resType;
        this.client = client;
    }

    public Observable<File> fetchFile() {
        return Observable.create(new ObservableOnSubscribe<File>() {
            @Override
            public void subscribe(ObservableEmitter<File> emitter) {
                Request.Builder reqBuilder = new Request.Builder();
                reqBuilder.url(url);
                // Each subscription builds a new request and call, so subscribing again downloads
                // again.
                final Request req = RequestExtKt.withField(reqBuilder.build(), "res_type", resType);
                final Call call = client.newCall(req);
                final Disposable disposable = new Disposable() {
                    @Override
                    public void dispose() {
                        call.cancel();
                    }

                    @Override
                    public boolean isDisposed() {
                        // Disposal state comes only from the call's canceled flag; this class
                        // keeps no separate field for it.
                        return call.isCanceled();
                    }
                };
                emitter.setDisposable(disposable);
                call.enqueue(new Callback() {
                    @Override
                    public void onFailure(@NonNull Call call, @NonNull IOException e) {
                        // An error after dispose is dropped, since a cancelled call also ends up
                        // here.
                        if (!emitter.isDisposed()) emitter.onError(e);
                    }

                    @Override
                    public void onResponse(@NonNull Call call, @NonNull Response response) {
                        byte[] buf = new byte[2048];
                        int len;
                        FileOutputStream os = null;
                        InputStream is = null;
                        try {
                            is = response.body().byteStream();
                            // A non-2xx status fails with e.g. "HTTP 500" before the target file
                            // is created or touched; the stream opened above is still closed in
                            // finally.
                            if (!response.isSuccessful())
                                throw new IOException("HTTP " + response.code());
                            File file = new File(path);
                            // Missing parent directories are created. createNewFile leaves an
                            // existing file in place, and the FileOutputStream below truncates it.
                            if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
                            file.createNewFile();
                            os = new FileOutputStream(file);
                            while ((len = is.read(buf)) != -1)
                                os.write(buf, 0, len);
                            os.flush();
                            // The file is emitted only after the whole body is written and
                            // flushed, so downstream code such as CachedDownloader's copy sees the
                            // complete content.
                            emitter.onNext(file);
                            emitter.onComplete();
                        } catch (Exception e) {
                            emitter.onError(e);
                        } finally {
                            // Closing is best effort, and errors here are swallowed.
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
