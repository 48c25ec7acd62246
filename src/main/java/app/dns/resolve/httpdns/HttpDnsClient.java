/*
 * Adapts the Godzilla HttpDnsResolver to this app. updateConfig copies a ResolveConfig2 into the
 * library's ResolveConfig and starts resolving for a network id. resolve turns the library's IPs
 * for a host into ResolvedIp objects, and the logger turns each per-host record into a QoS JSON
 * report sent through Kanas. The resolver is created once in the constructor, after Godzilla has
 * been given the library loader. DnsManager reaches it through these methods and also directly for
 * network-id updates.
 */
package app.dns.resolve.httpdns;

import app.dns.resolve.ResolveMode;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import android.content.Context;
import android.text.TextUtils;

import com.kuaishou.godzilla.Godzilla;
import com.kuaishou.godzilla.httpdns.HttpDnsResolver;
import com.kuaishou.godzilla.httpdns.ResolveConfig;
import com.kuaishou.godzilla.httpdns.ResolveRecorder;
import com.kuaishou.godzilla.httpdns.ResolvedIP;
import com.kwai.kanas.interfaces.Task;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class HttpDnsClient {

    /**
     * Also used directly by DnsManager.onNetworkChanged to push a new network id.
     */
    public HttpDnsResolver resolver;

    public HttpDnsResolver.ResolveLogger logger = new HttpDnsResolver.ResolveLogger() {
        @Override
        public void logOneHost(ResolveRecorder resolveRecorder, ResolveConfig resolveConfig) {
            String qosJson = buildReport(resolveRecorder);
            reportQos(qosJson);
        }
        @Override
        public void logBatchHosts(HttpDnsResolver.ResolveTrigger resolveTrigger, List<String> hosts, String networkId) {
        }
    };

    @SuppressWarnings("all")
    public HttpDnsClient(Context context, Godzilla.LibraryLoader loader) {
        Random random = new Random();

        //1. HttpDnsResolver init
        Godzilla.initialize(loader);
        // The host-resolved listener is empty; results are read on demand through resolveHost and
        // reported through logger.
        resolver = new HttpDnsResolver(context, new HttpDnsResolver.HostResolvedListener() {
            @Override
            public void onHostResolved(String host, List<ResolvedIP> ips) {
            }
        }, logger);
    }

    public List<ResolvedIp> resolve(String host) {
        if (TextUtils.isEmpty(host)) {
            return new ArrayList<>();
        }
        // hosts that are already IPv4 addresses are not resolved
        String trimmed = host.trim();
        if (trimmed.matches("\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}")) {
            String[] parts = trimmed.split("\\.");
            if (Integer.parseInt(parts[0]) <= 255 && Integer.parseInt(parts[1]) <= 255
                    && Integer.parseInt(parts[2]) <= 255 && Integer.parseInt(parts[3]) <= 255) {
                return new ArrayList<>();
            }
        }

        //2.resolveHost
        List<ResolvedIP> ips = resolver.resolveHost(host);
        List<ResolvedIp> resolvedIps = new ArrayList<>();
        if (ips.size() > 0) {
            for (ResolvedIP ip : ips) {
                if (ip != null) {
                    // ttl is the remaining lifetime in ms: an expiry 60000 ms ahead gives 60000.
                    // ResolvedIp then adds the current time back, so its expireTime lands at
                    // mExpiredDate plus the few ms between the two clock reads. An already expired
                    // IP gives a negative ttl.
                    long ttl = ip.mExpiredDate - System.currentTimeMillis();
                    ResolveMode mode = null;
                    // A linear search over the three modes; an unknown or null resolver string
                    // leaves mode null.
                    for (ResolveMode candidate : ResolveMode.values()) {
                        if (candidate.value.equalsIgnoreCase(ip.mResolver)) {
                            mode = candidate;
                            break;
                        }
                    }
                    resolvedIps.add(new ResolvedIp(ip.mHost, ip.mIP, mode, ttl, ip.mRtt));
                }
            }
        }

        return resolvedIps;
    }

    /**
     * The details carry the QoS JSON as a string under "qos" plus a fixed success status string,
     * e.g. {"qos":"{...}","status":"{\"reason\":\"success\"}"}.
     */
    public final void reportQos(String qosJson) {
        JsonObject status = new JsonObject();
        JsonObject detailsObj = new JsonObject();
        detailsObj.addProperty("reason", "success");
        status.addProperty("qos", qosJson);
        status.addProperty("status", detailsObj.toString());
        Task smartDns = Task.builder()
                .action("VP_SMARTDNS")
                .details(status.toString())
                .realtime(false)
                .build();
        com.kwai.kanas.Kanas kanas = com.kwai.kanas.Kanas.get();
        kanas.addTaskEvent(smartDns);
    }

    /**
     * Maps the app config field by field onto the library's ResolveConfig and hands it, with the
     * network id, to HttpDnsResolver.resolve. If the config is null, if hostConfigs is null or
     * empty, or if every host entry drops out, resolve is called with null.
     */
    public void updateConfig(ResolveConfig2 config, String netId) {
        ResolveConfig configLibEntity = null;
        if (config != null && config.hostConfigs != null && config.hostConfigs.size() > 0) {
            ResolveConfig2 configEntity = config;
            configLibEntity = new ResolveConfig();
            configLibEntity.mParallelism = configEntity.parallelism;
            configLibEntity.mFetchAdvanceDuration = configEntity.fetchAdvanceMs;
            configLibEntity.mGoodRttThreshold = configEntity.goodRttThreshold;
            configLibEntity.mLocalResolveCount = configEntity.localResolveCount;
            configLibEntity.mNetworkResolveCount = configEntity.networkResolveCount;
            configLibEntity.mPingIpTimeout = configEntity.pingIpTimeoutMs;
            configLibEntity.mPingResultCount = configEntity.pingResultCount;
            configLibEntity.mResolveIpTimeout = configEntity.resolveIpTimeoutMs;
            configLibEntity.mTtl = configEntity.ttlMs;

            configLibEntity.mHostConfigs = new ArrayList<>();
            for (ResolveConfig2.HostConfig hostConfig : configEntity.hostConfigs) {
                if (hostConfig == null) {
                    continue;
                }
                // The ping and override blocks are copied only when present; otherwise those
                // fields of the library entity are left untouched.
                ResolveConfig.HostConfig hostConfigLibEntity = new ResolveConfig.HostConfig(hostConfig.name, hostConfig.hosts);
                if (hostConfig.pingConfig != null) {
                    hostConfigLibEntity.mPingConfig = new ResolveConfig.PingConfig();
                    hostConfigLibEntity.mPingConfig.mPingType = hostConfig.pingConfig.type;
                    hostConfigLibEntity.mPingConfig.mIcmpPingIntervalMs = hostConfig.pingConfig.icmpPingIntervalMs;
                    hostConfigLibEntity.mPingConfig.mIcmpPingCount = hostConfig.pingConfig.icmpPingCount;
                    hostConfigLibEntity.mPingConfig.mHttpGetPingPath = hostConfig.pingConfig.httpGetPingPath;
                    hostConfigLibEntity.mPingConfig.mHttpGetPingBytes = hostConfig.pingConfig.httpGetPingBytes;
                    hostConfigLibEntity.mPingConfig.mHttpGetPingUseRedirected = hostConfig.pingConfig.httpGetPingUseRedirected;
                }
                // Every override field is copied, so a field omitted from the JSON is passed on as
                // 0.
                if (hostConfig.resolveOverride != null) {
                    hostConfigLibEntity.mResolveConfigOverride = new ResolveConfig.ResolveConfigOverride();
                    hostConfigLibEntity.mResolveConfigOverride.mGoodRttThreshold = hostConfig.resolveOverride.goodRttThreshold;
                    hostConfigLibEntity.mResolveConfigOverride.mLocalResolveCount = hostConfig.resolveOverride.localResolveCount;
                    hostConfigLibEntity.mResolveConfigOverride.mNetworkResolveCount = hostConfig.resolveOverride.networkResolveCount;
                    hostConfigLibEntity.mResolveConfigOverride.mPingIpTimeout = hostConfig.resolveOverride.pingIpTimeoutMs;
                    hostConfigLibEntity.mResolveConfigOverride.mPingResultCount = hostConfig.resolveOverride.pingResultCount;
                    hostConfigLibEntity.mResolveConfigOverride.mResolveIpTimeout = hostConfig.resolveOverride.resolveIpTimeoutMs;
                    hostConfigLibEntity.mResolveConfigOverride.mTtl = hostConfig.resolveOverride.ttlMs;
                    hostConfigLibEntity.mResolveConfigOverride.mFetchAdvanceDuration = hostConfig.resolveOverride.fetchAdvanceMs;
                }
                // An entry whose host list ends up null or empty is dropped after it has been
                // built, so its ping and override settings are discarded too.
                if (hostConfigLibEntity.mHosts == null || hostConfigLibEntity.mHosts.size() <= 0) {
                    continue;
                }
                configLibEntity.mHostConfigs.add(hostConfigLibEntity);
            }
            // An empty result becomes null, so the library never receives a config object without
            // hosts.
            if (configLibEntity.mHostConfigs.size() <= 0)
                configLibEntity = null;
        }
        resolver.resolve(configLibEntity, netId);
    }

    /**
     * Builds one flat JSON object per resolved host. success, the timeouts, ttl, three time costs,
     * the ping details and three IP arrays are always written; errorMessage is written only when
     * non-empty.
     */
    public final String buildReport(ResolveRecorder resolveReporter) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("success", resolveReporter.success);

        if (!TextUtils.isEmpty(resolveReporter.errorMessage)) {
            jsonObject.addProperty("errorMessage", resolveReporter.errorMessage);
        }

        jsonObject.addProperty("domain", resolveReporter.host);
        jsonObject.addProperty("queryTimeout", resolveReporter.resolveIpTimeout);
        jsonObject.addProperty("pingTimeout", resolveReporter.pingIpTimeout);
        jsonObject.addProperty("ipExpireDuration", resolveReporter.ttl);
        jsonObject.addProperty("networkResolvedTimeCost", resolveReporter.networkCostMs);
        jsonObject.addProperty("localResolvedTimeCost", resolveReporter.localCostMs);
        jsonObject.addProperty("pingTimeCost", resolveReporter.pingCostMs);
        jsonObject.addProperty("pingDetails", resolveReporter.pingDetails);
        jsonObject.add("networkResolvedCdnIp", ipListToJson(resolveReporter.networkResults));
        jsonObject.add("localResolvedCdnIp", ipListToJson(resolveReporter.localResults));
        jsonObject.add("pingIp", ipListToJson(resolveReporter.pingResults));

        return jsonObject.toString();
    }

    /**
     * Writes one object per IP with ip, host, resolver, rtt and expireDate, in the library's list
     * order.
     */
    public final JsonArray ipListToJson(List<ResolvedIP> ips){
        JsonArray jsonArray = new JsonArray();
        for (int i = 0; i < ips.size(); i++) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("ip", ips.get(i).mIP);
            jsonObject.addProperty("host", ips.get(i).mHost);
            jsonObject.addProperty("resolver", ips.get(i).mResolver);
            jsonObject.addProperty("rtt", ips.get(i).mRtt);
            jsonObject.addProperty("expireDate", ips.get(i).mExpiredDate);
            jsonArray.add(jsonObject);
        }
        return jsonArray;
    }
}
