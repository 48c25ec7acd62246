// Stand-in for the HTTP DNS part of the Godzilla network SDK (not served by any registry).
package com.kuaishou.godzilla.httpdns;

import java.util.ArrayList;
import java.util.List;

/**
 * What one host's resolve did: the outcome, the settings it ran with, its time costs and results.
 */
public class ResolveRecorder {
    public boolean success;
    public String errorMessage;
    public String host;
    public long resolveIpTimeout;
    public long pingIpTimeout;
    public long ttl;
    public long networkCostMs;
    public long localCostMs;
    public long pingCostMs;
    public String pingDetails;
    public List<ResolvedIP> networkResults = new ArrayList<>();
    public List<ResolvedIP> localResults = new ArrayList<>();
    public List<ResolvedIP> pingResults = new ArrayList<>();
}
