package app.template.model;

import app.model.MvTemplate;

public class MatchedTemplate {
    @a.m.d.d0.c("template")
    public MvTemplate template;

    /**
     * matchedType is a raw int, and this class gives its values no meaning.
     */
    @a.m.d.d0.c("matchedType")
    public int matchedType;
}
