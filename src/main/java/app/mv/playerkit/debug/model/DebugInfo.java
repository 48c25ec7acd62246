package app.mv.playerkit.debug.model;

/**
 * One snapshot of a player's state for the debug overlay (KwaiPlayerDebugInfoView), taken from its
 * DebugInfoProvider.
 */
public class DebugInfo {
    /**
     * An empty snapshot is ignored by the overlay, which keeps the previous one.
     */
    public boolean isEmpty;
    public MediaInfo mediaInfo = new MediaInfo();
    public String sdkVersion;

    public static class MediaInfo {
        /**
         * 0: video on demand, the only type the overlay has a holder for.
         */
        public int mediaType;
    }
}
