package app.mv.edit;

import app.push.core.PushUtils;

import a.m.d.d0.c;
import a.m.d.k;

import java.io.File;

public class TemplateConfig {
    public TemplateConfigRoot root;
    public k gson = new k();

    /**
     * Reads the file as UTF-8. On any read or parse exception, the error is only logged and root
     * stays null, so callers must null-check root and root.settings.
     */
    public TemplateConfig(File configFile) {
        try {
            String content = PushUtils.readTextFile(configFile, "utf-8");
            root = gson.a(content, TemplateConfigRoot.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static class TemplateConfigRoot {
        @c("settings")
        public TemplateConfigSettings settings;

        public static class TemplateConfigSettings {
            @c("duration")
            public double duration;

            @c("backgroundAudio")
            public String backgroundAudio;

            @c("backgroundVideo")
            public String backgroundVideo;

            @c("maskVideo")
            public String maskVideo;

            @c("coverTime")
            public int coverTime;

            @c("width")
            public int width;

            @c("height")
            public int height;

            @c("blendMode")
            public int blendMode;

            @c("order")
            public int order;

            @c("fps")
            public int fps;
        }
    }
}
