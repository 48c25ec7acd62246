package app.mv.edit;

import app.model.element.ElementModel;

import kotlin.jvm.functions.Function1;

/**
 * Keeps the elements that take part in the export: those not marked hidden.
 */
public final class ExportElementFilter implements Function1<ElementModel, Boolean> {
    public static final ExportElementFilter INSTANCE = new ExportElementFilter();

    private ExportElementFilter() {
    }

    @Override
    public Boolean invoke(ElementModel element) {
        return element.attr == null || !element.attr.hidden;
    }
}
