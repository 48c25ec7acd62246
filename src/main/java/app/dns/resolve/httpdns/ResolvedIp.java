/*
 * One IP from the resolver, with its source, round-trip time and absolute expiry.
 */
package app.dns.resolve.httpdns;

import app.dns.resolve.ResolveMode;

/**
 * Cdn Ip, with ttl
 */
public class ResolvedIp implements Comparable {
    public final String ip;
    public final long expireTime;
    public ResolveMode mode;
    public long rttMs;

    public ResolvedIp(String name, String ip, ResolveMode mode, long ttlMs, long rttMs) {
        this.ip = ip;
        this.mode = mode;
        // Turns a relative ttl into an absolute time: ttlMs 60000 at now = T gives T + 60000.
        this.expireTime = System.currentTimeMillis() + ttlMs;
        this.rttMs = rttMs;
    }

    @SuppressWarnings("unchecked")
    @Override
    public int compareTo(@androidx.annotation.NonNull Object o) {
        ResolvedIp that = (ResolvedIp) o;
        // Sorts in ascending rttMs order. equals and hashCode use only the ip, so the same IP with
        // a different rtt counts as equal.
        return (int) (rttMs - that.rttMs);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof ResolvedIp && ip.equals(((ResolvedIp) obj).ip);
    }

    @Override
    public int hashCode() {
        return ip.hashCode();
    }

    @Override
    public String toString() {
        return ip;
    }
}
