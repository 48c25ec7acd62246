// Stand-in for the HTTP DNS part of the Godzilla network SDK (not served by any registry).
package com.kuaishou.godzilla.httpdns;

/**
 * One address of a host: who resolved it ("local" here), its round trip and when it expires.
 */
public class ResolvedIP {
    public final String mHost;
    public final String mIP;
    public final String mResolver;
    public final long mRtt;
    public final long mExpiredDate;

    public ResolvedIP(String host, String ip, String resolver, long rtt, long expiredDate) {
        mHost = host;
        mIP = ip;
        mResolver = resolver;
        mRtt = rtt;
        mExpiredDate = expiredDate;
    }
}
