package app.mv.edit;

import app.model.element.ElementModel;

import java.io.File;

import kotlin.jvm.functions.Function1;

/**
 * The path an element uploads with: its export file, else its edited file, else its source file,
 * whichever exists first; null when none does.
 */
public final class ExportElementMapper implements Function1<ElementModel, String> {
    public static final ExportElementMapper INSTANCE = new ExportElementMapper();

    private ExportElementMapper() {
    }

    @Override
    public String invoke(ElementModel element) {
        for (File file : new File[]{element.exportFile, element.editedFile, element.sourceFile}) {
            if (file != null && file.exists()) {
                return file.getAbsolutePath();
            }
        }
        return null;
    }
}
