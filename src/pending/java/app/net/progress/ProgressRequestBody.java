package app.net.progress;

import app.net.listener.ProgressCallback;

import c0.d0_2;
import c0.v_2;

import d0.g;
import d0.o;

public class ProgressRequestBody extends d0_2 {

    public final d0_2 delegate;

    public ProgressHandler progressHandler;

    public g sink;

    public ProgressRequestBody(d0_2 requestBody, ProgressCallback callback) {
        delegate = requestBody;
        // Without a callback no handler exists, so no progress messages are sent.
        if (callback != null) progressHandler = new ProgressHandler(callback);
    }

    @Override
    public long a() {
        return delegate.a();
    }

    @Override
    public v_2 b() {
        return delegate.b();
    }

    @Override
    public void a(g sink) {

        // Built for each write, so a second write goes to the sink it is given and counts from 0.
        this.sink = o.a(new ProgressSink(this, sink));

        // write to our custom sink to receive progress
        delegate.a(this.sink);

        // flush needed
        this.sink.flush();
    }
}
