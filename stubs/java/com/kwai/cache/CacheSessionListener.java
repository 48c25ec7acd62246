// Stand-in for the media cache SDK's session listener (com.kwai.cache), which no registry serves:
// only the stop-reason text the player debug overlay shows.
package com.kwai.cache;

public interface CacheSessionListener {

  final class Util {
    private Util() {
    }

    /**
     * Reason 1 is a finished download; any other reason is shown with its number.
     */
    public static String stopReasonToString(int stopReason) {
      return stopReason == 1 ? "finished" : "stopped(" + stopReason + ")";
    }
  }
}
