package app.download.resumable;

import app.res.AppContext;
import a.app.core.files.download.resumable.event.DownloadEvent;
import app.push.core.PushUtils;
import app.network.DownloadClients;
import app.storage.text.TextSource;
import a.sdk.base.util.AppUtils;

import android.content.Context;
import android.text.TextUtils;

import c0.a0_2;
import c0.e;
import c0.e0_2;
import c0.f;
import c0.x_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import y.a.h;
import y.a.i;
import y.a.j;

/**
 * Requests key as the URL and writes the body to path. It emits status 0 before the request,
 * status 1 whenever the integer percentage changes, and status 2 with the file at the end.
 */
public class TempDownloader implements TextSource<DownloadEvent> {

    public x_2 client;
    public static x_2 DEFAULT_CLIENT;

    static {
        // Fetched once when the class loads. It is shared by every instance built with the
        // two-argument constructor.
        DEFAULT_CLIENT = DownloadClients.instance.getDownloadClient2();
    }

    public String key, path, resType;
    public boolean cancelled = true;

    public TempDownloader(String resType, String key) {
        this.key = key;
        // The file goes in the app-private "temp_download" directory under the md5 of "mv_" + key.
        // The same key always maps to the same file, which a repeat download overwrites.
        path = AppContext.get().getDir("temp_download", Context.MODE_PRIVATE).getAbsolutePath() + File.separator + AppUtils.md5("mv_" + key);
        this.client = DEFAULT_CLIENT;
        this.resType = resType;
    }

    public TempDownloader(String resType, String key, String tempFilePath, x_2 client) {
        this.key = key;
        this.path = tempFilePath;
        this.client = client;
        this.resType = resType;
    }

    public h<DownloadEvent> fetchFile() {
        // An empty key returns h.j() without building a request.
        if (TextUtils.isEmpty(key)) return h.j();
        return h.a(new j<DownloadEvent>() {
            @Override
            public void a(i<DownloadEvent> emitter) {
                cancelled = false;
                a0_2.a_2 reqBuilder = new a0_2.a_2();
                reqBuilder.a(key);
                final a0_2 req = PushUtils.withBodyField(reqBuilder.a(), "res_type", resType);
                final e call = client.a(req);
                final y.a.r.b disposable = new y.a.r.b() {
                    @Override
                    public void b() {
                        cancelled = true;
                        call.cancel();
                    }

                    @Override
                    public boolean d() {
                        // Reports disposed once the call is canceled or the flag is set. The flag
                        // is also set on success, so this holds after completion too.
                        return call.isCanceled() || cancelled;
                    }
                };
                final i emitterRef = emitter;
                ((y.a.u.e.d.e.a_2) emitter).a(disposable);
                // status 0: download started
                DownloadEvent event = new DownloadEvent(0, 0, null);
                ((y.a.u.e.d.e.a_2) emitter).a(event);
                call.enqueue(new f() {
                    @Override
                    public void onFailure(@u.b.a_2 e call, @u.b.a_2 IOException e) {
                        ((y.a.u.e.d.e.a_2) emitterRef).a(e);
                    }

                    @Override
                    public void onResponse(@u.b.a_2 e call, @u.b.a_2 e0_2 response) {
                        byte[] buf = new byte[2048];
                        int len;
                        // progress starts at -1, so the first chunk always emits an event, even at
                        // 0 percent.
                        long sum = 0, progress = -1, total;
                        FileOutputStream os = null;
                        InputStream is = null;
                        try {
                            is = response.g.b();
                            total = response.g.e();
                            File file = new File(path);
                            // A path without a parent directory throws here and is reported
                            // through the catch.
                            if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
                            file.createNewFile();
                            os = new FileOutputStream(file);
                            while ((len = is.read(buf)) != -1) {
                                os.write(buf, 0, len);
                                sum += len;
                                // The ratio is computed in float and truncated: 1,024 of 4,096
                                // bytes gives 25. Events fire only on change, so a known length
                                // gives at most one event per percent.
                                int progressTmp = (int) (sum * 1.0f / total * 100.0f);
                                if (progress != progressTmp) {
                                    progress = progressTmp;
                                    DownloadEvent event = new DownloadEvent(1, (int) progress, null);
                                    ((y.a.u.e.d.e.a_2) emitterRef).a(event);
                                }
                            }
                            os.flush();
                            DownloadEvent event = new DownloadEvent(2, 100, file);
                            ((y.a.u.e.d.e.a_2) emitterRef).a(event);
                            // Set before the completion call, so d() already reports true when
                            // downstream sees completion.
                            cancelled = true;
                            ((y.a.u.e.d.e.a_2) emitterRef).a();
                        } catch (Exception e) {
                            ((y.a.u.e.d.e.a_2) emitterRef).a(e);
                        } finally {
                            // Close failures are ignored, so they cannot replace the outcome
                            // already reported.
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
