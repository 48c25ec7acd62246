package com.kuaishou.godzilla.idc;

/**
 * Stand-in for the Godzilla SDK: builds the request that tests one host.
 */
public interface SpeedTestRequestGenerator {

    SpeedTestRequest createTestRequest(String host, String tag, boolean useSsl);
}
