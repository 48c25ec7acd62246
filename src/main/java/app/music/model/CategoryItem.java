/*
 * Maps a category's three JSON keys onto Java fields via Gson.
 */
package app.music.model;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("ALL")
public class CategoryItem {
    @SerializedName("categoryId")
    public long id;

    @SerializedName("categoryName")
    public String name;

    @SerializedName("categoryIcon")
    public String iconUrl;

    /**
     * Transient, so Gson leaves it out of JSON in both directions.
     */
    public transient int cachedIndex;

}
