/*
 * One resolved address exposed as a DnsRecord; DnsManager.lookup fills timestamp with the IP's
 * rttMs, and CacheEntry orders entries by it.
 */
package app.dns.resolve.httpdns;

import app.dns.resolve.DnsRecord;
import app.dns.resolve.ResolveMode;

public class ResolvedAddress implements DnsRecord{

    public String address;
    public long timestamp;

    public ResolvedAddress(String address, long timestamp, long expireTimestamp, ResolveMode source) {
        this.address = address;
        this.timestamp = timestamp;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
