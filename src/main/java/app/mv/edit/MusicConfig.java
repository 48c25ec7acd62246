/*
 * Reads a JSON file as UTF-8 and parses it with Gson into MusicConfigRoot, whose settings give the
 * default music's name, its audio and lyric file names, and a start time. If reading or parsing
 * throws, the error is printed and root stays null.
 */
package app.mv.edit;

import app.push.core.PushUtils;

import com.google.gson.annotations.SerializedName;
import com.google.gson.Gson;

import java.io.File;

public class MusicConfig {
    public MusicConfigRoot root;
    public Gson gson = new Gson();

    public MusicConfig(File configFile) {
        try {
            String content = PushUtils.readFileToString(configFile, "utf-8");
            root = gson.fromJson(content, MusicConfigRoot.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static class MusicConfigRoot {
        @SerializedName("settings")
        public MusicConfigSettings settings;

        public static class MusicConfigSettings {
            @SerializedName("defaultMusicFileName")
            public String defaultMusicFileName;

            @SerializedName("defaultLyricFileName")
            public String defaultLyricFileName;

            /**
             * Treated as seconds downstream, where MusicPairConsumer multiplies it by 1000.
             */
            @SerializedName("defaultMusicStartTime")
            public int defaultMusicStartTime;

            @SerializedName("defaultMusicName")
            public String defaultMusicName;
        }
    }
}
