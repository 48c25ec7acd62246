package app.net.call;

import c0.a0_2;

import e0.b;
import e0.b0_2;
import e0.d;

import java.io.IOException;

/**
 * Wraps a call so that a ThrottledResponse body gets the raw response attached, both on the
 * enqueue path and on execute().
 */
public class CallDelegate<T> implements b<T> {

    public final b<T> delegate;

    public CallDelegate(b<T> delegate) {
        this.delegate = delegate;
    }

    @Override
    public void a(final d<T> callback) {
        delegate.a(new d<T>() {
            @Override
            public void a(b<T> call, Throwable t) {
                callback.a(call,t);
            }

            @Override
            public void a(b<T> call, b0_2<T> response) {
                T body = response.b;
                // Only ThrottledResponse bodies are changed, and before the callback runs, so the
                // callback already sees the response field set.
                if(body instanceof ThrottledResponse){
                    ((ThrottledResponse) body).response = response.a;
                }
                callback.a(call,response);
            }
        });
    }

    @Override
    public void cancel() {
        delegate.cancel();
    }

    @Override
    public b0_2<T> execute() throws IOException {
        b0_2<T> response = delegate.execute();
        T body = response.b;
        if(body instanceof ThrottledResponse){
            ((ThrottledResponse) body).response = response.a;
        }
        return response;
    }

    @Override
    public boolean isCanceled() {
        return delegate.isCanceled();
    }

    @Override
    public a0_2 request() {
        return delegate.request();
    }

    @Override
    public b<T> clone() {
        // Clones the inner call and wraps it again so the clone keeps this behaviour.
        return new CallDelegate<T>(delegate.clone());
    }
}
