/*
 * Opens GarmeDorActivity with the given project configs under WORDS_EFFECTS and the category id
 * under CATEGORY_ID.
 */
package app.provider

import android.content.Context
import android.content.Intent
import app.mv.listener.MvTemplateListener
import app.v1.sticker.ProjectConfig
import com.kwai.mv.wordffect.GarmeDorActivity

class GarmeDorLauncher : MvTemplateListener {
    fun launch(
        context: Context,
        projectConfigs: ArrayList<ProjectConfig>,
        garmeDorCategoryId: Long
    ) {
        val intent = Intent(context, GarmeDorActivity::class.java)
        // The ArrayList goes in as a Serializable extra, so every ProjectConfig in it must
        // serialize when the intent is delivered.
        intent.putExtra("WORDS_EFFECTS", projectConfigs)
        intent.putExtra("CATEGORY_ID", garmeDorCategoryId)
        context.startActivity(intent)
    }
}
