// Stand-in for the HTTP DNS part of the Godzilla network SDK (not served by any registry).
package com.kuaishou.godzilla.httpdns;

import java.util.List;

/**
 * Settings of a resolve run and the hosts it covers.
 */
public class ResolveConfig {
    public long mParallelism;
    public long mFetchAdvanceDuration;
    public long mGoodRttThreshold;
    public int mLocalResolveCount;
    public int mNetworkResolveCount;
    public long mPingIpTimeout;
    public int mPingResultCount;
    public long mResolveIpTimeout;
    public long mTtl;
    public List<HostConfig> mHostConfigs;

    public static class HostConfig {
        public final String mName;
        public final List<String> mHosts;
        public PingConfig mPingConfig;
        public ResolveConfigOverride mResolveConfigOverride;

        public HostConfig(String name, List<String> hosts) {
            mName = name;
            mHosts = hosts;
        }
    }

    public static class PingConfig {
        public int mPingType;
        public long mIcmpPingIntervalMs;
        public int mIcmpPingCount;
        public String mHttpGetPingPath;
        public int mHttpGetPingBytes;
        public boolean mHttpGetPingUseRedirected;
    }

    public static class ResolveConfigOverride {
        public long mGoodRttThreshold;
        public int mLocalResolveCount;
        public int mNetworkResolveCount;
        public long mPingIpTimeout;
        public int mPingResultCount;
        public long mResolveIpTimeout;
        public long mTtl;
        public long mFetchAdvanceDuration;
    }
}
