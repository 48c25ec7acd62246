package app.template.model;

import app.model.MvTemplate;

public class MaterialTemplate {
    @a.m.d.d0.c("template")
    public MvTemplate template;

    /**
     * materialCount is a plain int; this class puts no bound on it.
     */
    @a.m.d.d0.c("materialCount")
    public int materialCount;
}
