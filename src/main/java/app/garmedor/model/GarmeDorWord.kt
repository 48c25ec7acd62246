/*
 * Gson model for one random text; the JSON key "id" fills wordId.
 */
package app.garmedor.model

import com.google.gson.annotations.SerializedName

class GarmeDorWord {
    @SerializedName("textUrl")
    var textUrl: String? = null
    @SerializedName("id")
    var wordId: Int = 0
    @SerializedName("text")
    var text: String? = null
}
