/*
 * Pairs a rewritten URL with the DNS record it was built from, so HostPicker can hold candidate
 * URLs in a list. Entries are equal by the rewritten URL alone and are ordered by their record's
 * timestamp.
 */
package app.dns.cache;

import app.dns.resolve.DnsRecord;
import app.dns.resolve.httpdns.ResolvedAddress;

public class CacheEntry implements Comparable {
    @androidx.annotation.NonNull
    public final String key;
    @androidx.annotation.NonNull
    public final String host;
    public final DnsRecord record;

    public CacheEntry(@androidx.annotation.NonNull String key, @androidx.annotation.NonNull String originHost, @androidx.annotation.NonNull String pickedHost, DnsRecord record) {
        this.key = key;
        // host keeps the rewritten URL, not the original one, and equals and hashCode rely only on
        // it.
        this.host = pickedHost;
        this.record = record;
    }

    @SuppressWarnings("unchecked")
    @Override
    public int compareTo(Object o) {
        CacheEntry that = (CacheEntry) o;
        // Sorts in ascending timestamp order; an entry without a record compares as equal to every
        // other entry.
        if (this.record != null && that.record != null)
            return (int) ((((ResolvedAddress) this.record).getTimestamp() - ((ResolvedAddress) that.record).getTimestamp()));
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CacheEntry)) return false;
        CacheEntry that = (CacheEntry) o;
        return host != null ? host.equals(that.host) : that.host == null;
    }

    @Override
    public int hashCode() {
        return host != null ? host.hashCode() : 0;
    }
}
