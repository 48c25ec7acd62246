// Stand-in for the HTTP DNS part of the Godzilla network SDK (not served by any registry). There is
// no DNS-over-HTTP server here: the hosts of the config are resolved with the system resolver
// ("local") on a background thread, and the addresses are kept until their ttl runs out.
package com.kuaishou.godzilla.httpdns;

import android.content.Context;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class HttpDnsResolver {

    public interface HostResolvedListener {
        void onHostResolved(String host, List<ResolvedIP> ips);
    }

    public enum ResolveTrigger {
        CONFIG_UPDATED, NETWORK_CHANGED
    }

    public interface ResolveLogger {
        void logOneHost(ResolveRecorder recorder, ResolveConfig config);

        void logBatchHosts(ResolveTrigger trigger, List<String> hosts, String networkId);
    }

    private final Context context;
    private final HostResolvedListener listener;
    private final ResolveLogger logger;
    private final Map<String, List<ResolvedIP>> cache = new ConcurrentHashMap<>();
    private volatile ResolveConfig config;
    private volatile String networkId;

    public HttpDnsResolver(Context context, HostResolvedListener listener, ResolveLogger logger) {
        this.context = context;
        this.listener = listener;
        this.logger = logger;
    }

    /**
     * Unexpired addresses of the host from the last resolve; empty when there are none.
     */
    public List<ResolvedIP> resolveHost(String host) {
        List<ResolvedIP> ips = cache.get(host);
        if (ips == null) return new ArrayList<>();
        List<ResolvedIP> valid = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (ResolvedIP ip : ips) {
            if (ip.mExpiredDate > now) valid.add(ip);
        }
        return valid;
    }

    /**
     * A null config clears the addresses; otherwise every host of it is resolved anew.
     */
    public void resolve(ResolveConfig config, String networkId) {
        this.config = config;
        this.networkId = networkId;
        cache.clear();
        if (config != null) resolveAll(ResolveTrigger.CONFIG_UPDATED);
    }

    public void updateNetworkId(String networkId) {
        this.networkId = networkId;
        cache.clear();
        if (config != null) resolveAll(ResolveTrigger.NETWORK_CHANGED);
    }

    private void resolveAll(final ResolveTrigger trigger) {
        final ResolveConfig current = config;
        final List<String> hosts = new ArrayList<>();
        for (ResolveConfig.HostConfig hostConfig : current.mHostConfigs) {
            hosts.addAll(hostConfig.mHosts);
        }
        Thread thread = new Thread(() -> {
            if (logger != null) logger.logBatchHosts(trigger, hosts, networkId);
            for (String host : hosts) {
                resolveOne(host, current);
            }
        }, "httpdns-local");
        thread.setDaemon(true);
        thread.start();
    }

    private void resolveOne(String host, ResolveConfig current) {
        ResolveRecorder recorder = new ResolveRecorder();
        recorder.host = host;
        recorder.resolveIpTimeout = current.mResolveIpTimeout;
        recorder.pingIpTimeout = current.mPingIpTimeout;
        recorder.ttl = current.mTtl;
        long start = System.currentTimeMillis();
        List<ResolvedIP> ips = new ArrayList<>();
        try {
            InetAddress[] addresses = InetAddress.getAllByName(host);
            long cost = System.currentTimeMillis() - start;
            for (InetAddress address : addresses) {
                ips.add(new ResolvedIP(host, address.getHostAddress(), "local", cost,
                        System.currentTimeMillis() + current.mTtl));
                if (ips.size() >= Math.max(1, current.mLocalResolveCount)) break;
            }
            recorder.success = !ips.isEmpty();
        } catch (Exception e) {
            recorder.success = false;
            recorder.errorMessage = String.valueOf(e.getMessage());
        }
        recorder.localCostMs = System.currentTimeMillis() - start;
        recorder.localResults = ips;
        cache.put(host, Collections.unmodifiableList(ips));
        if (logger != null) logger.logOneHost(recorder, current);
        if (listener != null) listener.onHostResolved(host, ips);
    }
}
