package app.net.call;

import c0.e0_2;

public class ThrottledResponse<T> {
    public int statusCode;
    public long expireMs;
    public long delayMs;
    /**
     * Set by CallDelegate once the call completes; null until then.
     */
    public e0_2 response;
}
