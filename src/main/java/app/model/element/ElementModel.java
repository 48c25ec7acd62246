package app.model.element;

import java.io.File;
import java.io.Serializable;

/**
 * One replaceable element of an edited template: the file the user picked, the edited copy and
 * the copy rendered for export. Any of them may be missing.
 */
public class ElementModel implements Serializable {
    public File sourceFile;
    public File editedFile;
    public File exportFile;
    public ElementAttr attr;
}
