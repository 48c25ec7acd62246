package app.mv.edit;

import app.push.core.PushUtils;

import a.m.d.d0.c;
import a.m.d.k;

import java.io.File;

public class MusicConfig {
    public MusicConfigRoot root;
    public k gson = new k();

    /**
     * Reads the file as UTF-8. On any exception, root stays null; MusicRepository.loadMusicPair
     * treats a null root or null settings as missing values.
     */
    public MusicConfig(File configFile) {
        try {
            String content = PushUtils.readTextFile(configFile, "utf-8");
            root = gson.a(content, MusicConfigRoot.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static class MusicConfigRoot {
        @c("settings")
        public MusicConfigSettings settings;

        public static class MusicConfigSettings {
            @c("defaultMusicFileName")
            public String defaultMusicFileName;

            @c("defaultLyricFileName")
            public String defaultLyricFileName;

            /**
             * Seconds; MusicPairConsumer multiplies it by 1000 to get positionMs.
             */
            @c("defaultMusicStartTime")
            public int defaultMusicStartTime;

            @c("defaultMusicName")
            public String defaultMusicName;
        }
    }
}
