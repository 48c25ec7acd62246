/*
 * Builds candidate URLs by resolving each URL's host through DnsManager and rewriting the URL with
 * the returned addresses, and exposes the entry at the list's cursor. The list-taking constructor
 * fills results at once. The no-argument constructor switches to a per-key state map, where
 * currentResults returns null when nothing is stored under currentKey.
 */
package app.dns.cache;

import com.app.media.cache.CacheSettings;
import com.app.media.cache.state.ResolveState;
import com.app.media.cache.state.StateItem;
import com.app.media.cache.state.StateSource;
import com.app.media.cache.state.StateValue;
import com.app.media.cache.url.UrlValidator;
import com.app.media.common.util.BridgeUtils;
import app.dns.resolve.DnsManager;
import app.dns.resolve.DnsRecord;
import app.dns.resolve.httpdns.ResolvedAddress;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HostPicker {
    /**
     * Set only when a DNS record produced an entry; fallback entries don't set it.
     */
    public boolean hasResults;
    public boolean useStateMap;

    public Map<String, StateValue> stateByKey;
    public ElementList<CacheEntry> results;
    public String currentKey;

    public List<String> hosts;

    public ResolveState resolveState;

    /**
     * For initializing from network results
     */
    public HostPicker(List<String> hosts) {
        this.hasResults = false;
        useStateMap = false;
        stateByKey = new HashMap<>();
        results = new ElementList<>();
        this.hosts = hosts;

        buildResults(this.hosts);
    }

    /**
     * State-map mode: results stays null, so current() depends only on stateByKey and currentKey.
     */
    public HostPicker() {
        hasResults = false;
        useStateMap = true;
        stateByKey = new HashMap<>();
        initState(null);
    }

    public final void initState(StateSource source) {
        // Runs once per picker; the first call creates a single StateItem with weight 1.
        if (resolveState != null) {
            return;
        }
        resolveState = new ResolveState();
        resolveState.states = new ArrayList<>();

        StateItem item = new StateItem();
        resolveState.states.add(item);
        item.weight = 1L;
    }

    public final void buildResults(List<String> hostResults) {
        final int SIZE_COUNT_TO_PICK_IN_EACH_REGION = 2;
        for (String originUrl : hostResults) {
            if (UrlValidator.isInvalid(originUrl)) {
                continue;
            }

            List<CacheEntry> entriesInRegion = new ArrayList<>();
            String host = BridgeUtils.extractHost(originUrl);
            List<? extends DnsRecord> dnsRecords = DnsManager.getInstance().lookup(host);
            int index = 0;
            for (DnsRecord record : dnsRecords) {
                ResolvedAddress address = (ResolvedAddress) record;
                CacheEntry entry = new CacheEntry(
                        host,
                        originUrl,
                        originUrl.replace(host, address.address),
                        record
                );
                entriesInRegion.add(entry);
                hasResults = true;
                // With several URLs, each URL keeps at most its first two records; a single URL
                // keeps every record.
                if (hostResults.size() > 1 && ++index >= SIZE_COUNT_TO_PICK_IN_EACH_REGION) {
                    break;
                }
            }

            // With no records, every URL in the list, not only this one, is added unresolved with
            // a null record, so two unresolved URLs give four entries. The list is never empty
            // here, which keeps ElementList.addAll from throwing.
            if (entriesInRegion.isEmpty()) {
                for (String fallback : hostResults) {
                    entriesInRegion.add(new CacheEntry(host, fallback, fallback, null));
                }
            }

            results.addAll(entriesInRegion);
        }
        // Sorting uses CacheEntry.compareTo, which reads the stored rtt; unresolved entries
        // compare equal to all others.
        if (CacheSettings.get().sortEnabled) {
            Collections.sort(results.items);
        }
    }

    public String getKey() {
        CacheEntry entry = current();
        return entry != null ? entry.key : "";
    }

    public boolean isLast() {
        ElementList current = currentResults();
        // An empty list with index 0 is not last, because size() - 1 is -1.
        return current != null && current.index == current.size() - 1;
    }

    public CacheEntry current() {
        ElementList current = currentResults();
        if (current != null && current.size() > 0) {
            return (CacheEntry) current.current();
        }
        return null;
    }

    public final ElementList<CacheEntry> currentResults() {
        if (useStateMap) {
            StateValue state = stateByKey.get(currentKey);
            if (state == null) {
                return null;
            }
            return state.entries;
        }
        return results;
    }
}
