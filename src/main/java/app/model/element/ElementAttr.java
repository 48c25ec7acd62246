package app.model.element;

import java.io.Serializable;

/**
 * Display attributes of one template element.
 */
public class ElementAttr implements Serializable {
    /** A hidden element takes no part in the export. */
    public boolean hidden;
}
