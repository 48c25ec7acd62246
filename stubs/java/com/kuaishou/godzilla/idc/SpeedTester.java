package com.kuaishou.godzilla.idc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Godzilla SDK's host speed tester. Each test runs on a background thread: every
 * host gets one request from the generator; hosts that answered come first, fastest first, then
 * those that did not, and the callback receives them. A test of the same tag within its update time reuses the last
 * order (reported as cached) until the expire time has passed.
 */
public class SpeedTester {

    public interface Callback {
        void onResult(boolean success, boolean cached, List<SpeedTestResult> results);
    }

    public static class HostArgs {
        public final String tag;
        public final boolean useSsl;
        public final List<String> hosts;
        public final long updateTime;
        public final long expireTime;

        public HostArgs(String tag, boolean useSsl, List<String> hosts, long updateTime, long expireTime) {
            this.tag = tag;
            this.useSsl = useSsl;
            this.hosts = hosts == null ? new ArrayList<>() : new ArrayList<>(hosts);
            this.updateTime = updateTime;
            this.expireTime = expireTime;
        }
    }

    public static class SpeedTestResult implements Comparable<SpeedTestResult> {
        public final String mHost;
        public final long mCostMs;

        public SpeedTestResult(String host, long costMs) {
            mHost = host;
            mCostMs = costMs;
        }

        @Override
        public int compareTo(SpeedTestResult o) {
            return Long.compare(mCostMs, o.mCostMs);
        }
    }

    private static class LastResult {
        final List<String> hosts;
        final List<SpeedTestResult> results;
        final long time;

        LastResult(List<String> hosts, List<SpeedTestResult> results, long time) {
            this.hosts = hosts;
            this.results = results;
            this.time = time;
        }
    }

    private final SpeedTestRequestGenerator generator;
    private final java.util.Map<String, LastResult> lastResults = new java.util.HashMap<>();

    public SpeedTester(SpeedTestRequestGenerator generator) {
        this.generator = generator;
    }

    public void testSpeed(final HostArgs args, final Callback callback) {
        Thread thread = new Thread(() -> {
            long now = System.currentTimeMillis();
            LastResult last;
            synchronized (lastResults) {
                last = lastResults.get(args.tag);
            }
            if (last != null && last.hosts.equals(args.hosts)
                    && now - last.time < Math.max(args.updateTime, args.expireTime)) {
                callback.onResult(true, true, last.results);
                return;
            }
            List<SpeedTestResult> results = new ArrayList<>();
            boolean success = false;
            for (String host : args.hosts) {
                long start = System.currentTimeMillis();
                SpeedTestRequest.SpeedTestRequestResult result =
                        generator.createTestRequest(host, args.tag, args.useSsl).request();
                boolean answered = result != null && result.responseCode == 200;
                success |= answered;
                results.add(new SpeedTestResult(host,
                        answered ? System.currentTimeMillis() - start : Long.MAX_VALUE));
            }
            Collections.sort(results);
            synchronized (lastResults) {
                lastResults.put(args.tag, new LastResult(args.hosts, results, now));
            }
            callback.onResult(success, false, results);
        }, "godzilla-speed-test");
        thread.setDaemon(true);
        thread.start();
    }
}
