/*
 * Loads a template's JSON settings from a UTF-8 file with Gson into TemplateConfigRoot. These
 * cover duration, background audio, background video, mask video, cover time, size, blend mode,
 * order and fps. A read or parse failure is printed and leaves root null, so readers must check
 * root and settings before use.
 */
package app.mv.edit;

import app.push.core.PushUtils;

import com.google.gson.annotations.SerializedName;
import com.google.gson.Gson;

import java.io.File;

public class TemplateConfig {
    public TemplateConfigRoot root;
    public Gson gson = new Gson();

    public TemplateConfig(File configFile) {
        try {
            String content = PushUtils.readFileToString(configFile, "utf-8");
            root = gson.fromJson(content, TemplateConfigRoot.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static class TemplateConfigRoot {
        @SerializedName("settings")
        public TemplateConfigSettings settings;

        /**
         * Keys absent from the JSON keep Java defaults, so numeric fields read 0 and strings read
         * null.
         */
        public static class TemplateConfigSettings {
            @SerializedName("duration")
            public double duration;

            @SerializedName("backgroundAudio")
            public String backgroundAudio;

            @SerializedName("backgroundVideo")
            public String backgroundVideo;

            @SerializedName("maskVideo")
            public String maskVideo;

            @SerializedName("coverTime")
            public int coverTime;

            @SerializedName("width")
            public int width;

            @SerializedName("height")
            public int height;

            @SerializedName("blendMode")
            public int blendMode;

            @SerializedName("order")
            public int order;

            @SerializedName("fps")
            public int fps;
        }
    }
}
