package app.export;

/**
 * Export presets: the x264 settings, the largest short side in pixels, and the AAC audio settings
 * that VideoExporter copies into the export options.
 */
public enum ExportQuality {
    HIGH_QUALITY("veryfast", "crf=21", 1080, "aac_low", 20000, 192000),
    LOW_QUALITY("veryfast", "crf=25", 720, "aac_low", 16000, 128000);

    public final String x264Preset;
    public final String x264Params;
    public final int maxSide;
    public final String audioProfile;
    public final int audioCutoff;
    public final int audioBitrate;

    ExportQuality(String x264Preset, String x264Params, int maxSide, String audioProfile, int audioCutoff, int audioBitrate) {
        this.x264Preset = x264Preset;
        this.x264Params = x264Params;
        this.maxSide = maxSide;
        this.audioProfile = audioProfile;
        this.audioCutoff = audioCutoff;
        this.audioBitrate = audioBitrate;
    }
}
