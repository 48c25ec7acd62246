/*
 * Wraps a response body so reads are counted by ProgressSource. Calls to e and f pass through to
 * the wrapped body, and the counting source is built once and reused.
 */
package app.net.progress;

import app.net.listener.BodyProgressCallback;

import c0.g0_2;
import c0.v_2;

import d0.h;
import d0.o;

public class ProgressResponseBody extends g0_2 {

    public final g0_2 delegate;

    public ProgressReporter progressReporter;

    public h source;

    public ProgressResponseBody(g0_2 body, BodyProgressCallback callback) {
        delegate = body;
        // A null callback leaves progressReporter null, and ProgressSource then counts without
        // posting.
        if (callback != null) progressReporter = new ProgressReporter(callback);
    }

    @Override
    public long e() {
        return delegate.e();
    }

    @Override
    public v_2 f() {
        return delegate.f();
    }

    @Override
    public h g() {

        // Built once and cached, so repeated g calls share one ProgressSource and its running
        // count.
        if (source == null) {
            source = o.a(new ProgressSource(this, delegate.g()));
        }

        return source;
    }


}
