/*
 * Serializable record that pairs a template with a selection list, a title, a time string and an
 * integer type. Its JSON keys are fixed by the SerializedName annotations, so renaming a property
 * does not change the stored format.
 */
package app.ai.model

import app.model.MvTemplate
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class AiTemplateRecord : Serializable {

    @SerializedName("ai_template")
    var template: MvTemplate? = null

    @SerializedName("ai_select_list")
    var selectList: List<String>? = null

    @SerializedName("ai_title")
    var title: String? = null

    @SerializedName("ai_time")
    var time: String? = null

    @SerializedName("ai_type")
    var type: Int = 0

}
