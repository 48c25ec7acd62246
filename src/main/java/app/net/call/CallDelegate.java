/*
 * Wraps a Retrofit Call so that, when a response body is a ThrottledResponse, the raw OkHttp
 * response is stored on it before the caller gets it, for both execute and enqueue. Every other
 * method forwards to the wrapped call.
 */
package app.net.call;

import java.io.IOException;

import okhttp3.Request;
import okio.Timeout;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CallDelegate<T> implements Call<T> {

    public final Call<T> delegate;

    public CallDelegate(Call<T> delegate) {
        this.delegate = delegate;
    }

    @Override
    public void enqueue(final Callback<T> callback) {
        delegate.enqueue(new Callback<T>() {
            @Override
            public void onFailure(Call<T> call, Throwable t) {
                // Failures have no body to tag.
                callback.onFailure(call,t);
            }

            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                T body = response.body();
                // The raw response is attached before the caller's callback runs, so that callback
                // can already read it from the body. A null body fails instanceof and passes
                // through untouched.
                if(body instanceof ThrottledResponse){
                    ((ThrottledResponse) body).response = response.raw();
                }
                callback.onResponse(call,response);
            }
        });
    }

    @Override
    public void cancel() {
        delegate.cancel();
    }

    @Override
    public Response<T> execute() throws IOException {
        Response<T> response = delegate.execute();
        T body = response.body();
        if(body instanceof ThrottledResponse){
            ((ThrottledResponse) body).response = response.raw();
        }
        return response;
    }

    @Override
    public boolean isExecuted() {
        return delegate.isExecuted();
    }

    @Override
    public boolean isCanceled() {
        return delegate.isCanceled();
    }

    @Override
    public Timeout timeout() {
        return delegate.timeout();
    }

    @Override
    public Request request() {
        return delegate.request();
    }

    @Override
    public Call<T> clone() {
        // Wrapping the clone keeps the attach step for repeated calls.
        return new CallDelegate<T>(delegate.clone());
    }
}
