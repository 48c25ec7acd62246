/*
 * Gson-mapped entry pairing a template with the integer materialCount, each read from the JSON key
 * of the same name.
 */
package app.template.model;

import app.model.MvTemplate;

public class MaterialTemplate {
    @com.google.gson.annotations.SerializedName("template")
    public MvTemplate template;

    @com.google.gson.annotations.SerializedName("materialCount")
    public int materialCount;
}
