package app.bgm;

import app.mv.edit.MvEditState;
import app.mv.edit.TemplateConfig;

import java.io.File;

/**
 * The template's own sound track: the file its settings name as backgroundAudio, in the template
 * directory.
 */
public final class BackgroundAudio {

    public static File getBackgroundAudioFile(MvEditState state) {
        TemplateConfig config = state.templateConfig;
        String name = null;
        if (config != null && config.root != null && config.root.settings != null) {
            name = config.root.settings.backgroundAudio;
        }
        return new File(state.outputFile, name == null ? "" : name);
    }
}
