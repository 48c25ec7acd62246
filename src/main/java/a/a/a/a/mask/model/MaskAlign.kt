package a.a.a.a.mask.model

import com.google.gson.annotations.SerializedName

/*
    0:居中 1:居左 2:居上 3:居右 4:居下
 */
enum class MaskAlign{
    /**
     * Each entry carries its numeric code as a string; keep the codes matching the list above.
     */
    @SerializedName("0")CENTER, @SerializedName("1")LEFT, @SerializedName("2")TOP, @SerializedName("3")RIGHT, @SerializedName("4")BOTTOM
}
