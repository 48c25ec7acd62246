/*
 * Gson-mapped entry pairing a template with its integer matchedType, each read from the JSON key
 * of the same name.
 */
package app.template.model;

import app.model.MvTemplate;

public class MatchedTemplate {
    @com.google.gson.annotations.SerializedName("template")
    public MvTemplate template;

    @com.google.gson.annotations.SerializedName("matchedType")
    public int matchedType;
}
