/*
 * Gson-mapped resolver configuration, read by DnsManager.applyConfig and copied onto the library's
 * ResolveConfig by HttpDnsClient.updateConfig. Gson builds the object through its no-argument
 * constructor, so the field initializers act as defaults for keys missing from the JSON. Each
 * per-host entry may add ping settings and overrides of the global values.
 */
package app.dns.resolve.httpdns;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResolveConfig2 implements Serializable {

    /**
     * 并行度
     */
    @SerializedName("parallelism")
    public long parallelism = 1L;

    /**
     * 一个 DNS 请求应该在多长时间内必需要返回 IP
     */
    @SerializedName("resolveIpTimeout")
    public long resolveIpTimeoutMs = 5000L;

    /**
     * 测速的 timeout 时间
     */
    @SerializedName("pingIpTimeout")
    public long pingIpTimeoutMs = 3000L;

    /**
     * The JSON key "ttl" maps to a millisecond field; the default 5 * 60 * 1000 is 300000 ms, or
     * five minutes.
     */
    @SerializedName("ttl")
    public long ttlMs = 5 * 60 * 1000L;

    /**
     * As with the other timing keys, the JSON name lacks the Ms suffix that the field carries.
     */
    @SerializedName("fetchAdvanceDuration")
    public long fetchAdvanceMs = 30000L;

    @SerializedName("networkResolveCount")
    public int networkResolveCount = 3;

    /**
     * 本地的 IP 解析个数
     */
    @SerializedName("localResolveCount")
    public int localResolveCount = 3;

    @SerializedName("pingResultCount")
    public int pingResultCount = 2;

    @SerializedName("goodRttThreshold")
    public long goodRttThreshold = 100L;

    /**
     * Defaults to the shared static EMPTY_HOST_CONFIGS, so every instance whose JSON omits the key
     * holds the same list object. That list must stay empty, and applyConfig treats it as not
     * configured.
     */
    @SerializedName("hostConfigs")
    public List<HostConfig> hostConfigs = EMPTY_HOST_CONFIGS;

    /**
     * Initialized at class load, before any instance field initializer reads it, even though it
     * appears later in the source.
     */
    public static final List<HostConfig> EMPTY_HOST_CONFIGS = new ArrayList<>();

    @Override
    public String toString() {
        return "ResolveConfig{"
                + "mResolveIpTimeout=" + resolveIpTimeoutMs
                + ", mPingIpTimeout=" + pingIpTimeoutMs
                + ", mTtl=" + ttlMs
                + ", mFetchAdvanceDuration=" + fetchAdvanceMs
                + ", mNetworkResolveCount=" + networkResolveCount
                + ", mLocalResolveCount=" + localResolveCount
                + ", mPingResultCount=" + pingResultCount
                + ", mGoodRttThreshold=" + goodRttThreshold
                + ", mHostConfigs=" + hostConfigs
                + '}';
    }

    public static class HostConfig implements Serializable {
        @SerializedName("name")
        public String name;

        /**
         * updateConfig drops any entry whose hosts are null or empty.
         */
        @SerializedName("hosts")
        public List<String> hosts;

        /**
         * The JSON key is resolveConfigOverride; each of its fields is copied even when absent, as
         * 0.
         */
        @SerializedName("resolveConfigOverride")
        public ResolveOverride resolveOverride;

        @SerializedName("pingConfig")
        public PingConfig pingConfig;

        @Override
        public String toString() {
            StringBuilder s = new StringBuilder()
                    .append("HostConfig{")
                    .append("mName='");
            s.append(name).append('\'')
                    .append(", mHosts=").append(hosts)
                    .append(", mPingConfig=").append(pingConfig)
                    .append('}');
            return s.toString();
        }
    }

    public static class PingConfig implements Serializable {
        @SerializedName("type")
        public int type;

        @SerializedName("icmpPingIntervalMs")
        public long icmpPingIntervalMs;

        @SerializedName("icmpPingCount")
        public int icmpPingCount;

        @SerializedName("httpGetPingPath")
        public String httpGetPingPath;

        @SerializedName("httpGetPingBytes")
        public int httpGetPingBytes;

        @SerializedName("httpGetPingUseRedirected")
        public boolean httpGetPingUseRedirected;

        @Override
        public String toString() {
            StringBuilder s = new StringBuilder()
                    .append("PingConfig{ ")
                    .append("mType=").append(type);

            // Only type 1 prints the path, byte count and redirect flag; any other type prints the
            // ICMP interval and count. updateConfig copies all six fields whatever the type.
            if (type != 1) {
                s.append(", mIcmpPingIntervalMs=").append(icmpPingIntervalMs)
                        .append(", mIcmpPingCount=").append(icmpPingCount);
            } else {
                s.append(", mHttpGetPingPath=").append(httpGetPingPath)
                        .append(", mHttpGetPingBytes=").append(httpGetPingBytes)
                        .append(", mHttpGetPingUseRedirected=").append(httpGetPingUseRedirected);
            }

            s.append('}');
            return s.toString();
        }
    }

    /**
     * Primitive fields default to 0 when their key is missing, and updateConfig copies them
     * unchanged.
     */
    public static class ResolveOverride implements Serializable {
        @SerializedName("resolveIpTimeout")
        public long resolveIpTimeoutMs;

        @SerializedName("pingIpTimeout")
        public long pingIpTimeoutMs;

        @SerializedName("ttl")
        public long ttlMs;

        @SerializedName("fetchAdvanceDuration")
        public long fetchAdvanceMs;

        @SerializedName("networkResolveCount")
        public int networkResolveCount;

        @SerializedName("localResolveCount")
        public int localResolveCount;

        @SerializedName("pingResultCount")
        public int pingResultCount;

        @SerializedName("goodRttThreshold")
        public long goodRttThreshold;
    }
}
