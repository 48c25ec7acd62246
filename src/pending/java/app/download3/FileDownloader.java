package app.download3;

import app.push.core.PushUtils;
import app.storage.text.TextSource;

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
 * Downloads url into path over the given client, adding resType as the "res_type" body field of
 * the request.
 */
public class FileDownloader implements TextSource<File> {

    public x_2 client;
    public String url, path, resType;

    public FileDownloader(String resType, String url, String path, x_2 client) {
        this.url = url;
        this.path = path;
        this.resType = resType;
        this.client = client;
    }

    @Override
    public h<File> fetchFile() {
        return h.a(new j<File>() {
            @Override
            public void a(i<File> emitter) {
                a0_2.a_2 reqBuilder = new a0_2.a_2();
                reqBuilder.a(url);
                final a0_2 req = PushUtils.withBodyField(reqBuilder.a(), "res_type", resType);
                final e call = client.a(req);
                // Disposing this cancels the HTTP call, and its disposed state is read straight
                // from the call's canceled flag. It is registered before the call is enqueued, so
                // a dispose at any point after that reaches the call.
                final y.a.r.b disposable = new y.a.r.b() {
                    @Override
                    public void b() {
                        call.cancel();
                    }

                    @Override
                    public boolean d() {
                        return call.isCanceled();
                    }
                };
                final i emitterRef = emitter;
                ((y.a.u.e.d.e.a_2) emitter).a(disposable);
                call.enqueue(new f() {
                    @Override
                    public void onFailure(@u.b.a_2 e call, @u.b.a_2 IOException e) {
                        ((y.a.u.e.d.e.a_2) emitterRef).a(e);
                    }

                    @Override
                    public void onResponse(@u.b.a_2 e call, @u.b.a_2 e0_2 response) {
                        // The body is copied in 2048-byte chunks until read returns -1.
                        byte[] buf = new byte[2048];
                        int len;
                        FileOutputStream os = null;
                        InputStream is = null;
                        try {
                            is = response.g.b();
                            File file = new File(path);
                            // A path without a parent directory makes getParentFile() null; the
                            // NullPointerException is caught below and reported like a failed
                            // download.
                            if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
                            // An existing file is not an error: createNewFile leaves it, and the
                            // stream below truncates it, so the old content is replaced.
                            file.createNewFile();
                            os = new FileOutputStream(file);
                            while ((len = is.read(buf)) != -1)
                                os.write(buf, 0, len);
                            os.flush();
                            ((y.a.u.e.d.e.a_2) emitterRef).a(file);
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
