/*
 * Lets FileDownloader fetch over OkHttp. The library gets one connection per url from Creator,
 * adds headers and the method to a request builder, calls execute, reads the code, headers and
 * body stream, and then calls ending. The request is built lazily by whichever of
 * getRequestHeaderFields or execute runs first, so headers added after that are not sent until
 * ending clears it. All connections from one Creator share one client.
 */
package app.download.task;

import app.state.SessionState;

import com.liulishuo.filedownloader.connection.FileDownloadConnection;
import com.liulishuo.filedownloader.util.FileDownloadHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * FileDownloader's connection over an OkHttp client.
 */
public class OkHttpConnection implements FileDownloadConnection {

    public final OkHttpClient client;
    public final Request.Builder requestBuilder;
    public Request request;
    public Response response;

    public OkHttpConnection(String url, OkHttpClient client) {
        this.client = client;
        this.requestBuilder = new Request.Builder().url(url);
    }

    @Override
    public void addHeader(String name, String value) {
        requestBuilder.addHeader(name, value);
    }

    @Override
    public boolean dispatchAddResumeOffset(String etag, long offset) {
        // False leaves adding the resume offset to FileDownloader itself.
        return false;
    }

    @Override
    public InputStream getInputStream() throws IOException {
        // Reading the body before execute fails with IOException, but getResponseCode fails with
        // IllegalStateException.
        if (response == null) throw new IOException("Please invoke #execute first!");
        ResponseBody body = response.body();
        if (body == null) throw new IOException("No body found on response!");
        return body.byteStream();
    }

    @Override
    public Map<String, List<String>> getRequestHeaderFields() {
        if (request == null) request = requestBuilder.build();
        return request.headers().toMultimap();
    }

    @Override
    public Map<String, List<String>> getResponseHeaderFields() {
        return response == null ? null : response.headers().toMultimap();
    }

    @Override
    public String getResponseHeaderField(String name) {
        return response == null ? null : response.header(name);
    }

    @Override
    public boolean setRequestMethod(String method) {
        // OkHttp rejects a method that needs a body, such as POST, when given a null body.
        requestBuilder.method(method, null);
        return true;
    }

    @Override
    public void execute() throws IOException {
        if (request == null) request = requestBuilder.build();
        response = client.newCall(request).execute();
    }

    @Override
    public int getResponseCode() throws IOException {
        if (response == null) throw new IllegalStateException("Please invoke #execute first!");
        return response.code();
    }

    @Override
    public void ending() {
        // After ending, a new execute builds the request again from the builder, including headers
        // added since.
        request = null;
        response = null;
    }

    /**
     * Builds the client from the given builder once, on the first connection.
     */
    public static class Creator implements FileDownloadHelper.ConnectionCreator {

        public final OkHttpClient.Builder builder;
        public final SessionState state;
        public volatile OkHttpClient client;

        public Creator(OkHttpClient.Builder builder, SessionState state) {
            this.builder = builder;
            this.state = state;
        }

        @Override
        public FileDownloadConnection create(String url) throws IOException {
            // Double-checked with a volatile field: only the first create builds the client, and
            // every later connection gets the same one.
            if (client == null) {
                synchronized (this) {
                    if (client == null) client = builder.build();
                }
            }
            return new OkHttpConnection(url, client);
        }
    }
}
