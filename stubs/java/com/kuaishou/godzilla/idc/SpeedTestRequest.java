package com.kuaishou.godzilla.idc;

/**
 * Stand-in for the Godzilla SDK: one speed test of one host, made by a SpeedTestRequestGenerator.
 */
public interface SpeedTestRequest {

    SpeedTestRequestResult request();

    class SpeedTestRequestResult {
        /** 200 when the host answered; anything else counts as a failure. */
        public int responseCode;
    }
}
