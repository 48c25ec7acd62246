package app.mv.playerkit.debug.model;

import com.kwai.player.debuginfo.model.AppVodQosDebugInfoNew;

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
    /**
     * Null when the player reports no QoS figures; the overlay then shows only the media type.
     */
    public AppVodQosDebugInfoNew qosInfo;
    public PlayerConfig playerConfig = new PlayerConfig();

    public static class MediaInfo {
        /**
         * 0: video on demand, the only type the overlay has a holder for.
         */
        public int mediaType;
    }

    public static class PlayerConfig {
        public String inputUrl;

        /** The player's settings on one line. */
        public String getPrettySingleText() {
            return "inputUrl:" + inputUrl;
        }
    }
}
