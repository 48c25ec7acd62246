/*
 * Pairs an optional template and video model with a mutable enabled flag. getTimestamp returns the
 * templateId of source, else of item, else null.
 */
package app.launch

import app.model.MvTemplate
import app.model.VideoModel

class LoadTarget(val source: MvTemplate?, val item: VideoModel?, var enabled: Boolean) {

    fun getTimestamp(): Long? {
        return when {
            source != null -> {
                source.templateId
            }
            item != null -> {
                item.templateId
            }
            else -> {
                null
            }
        }
    }
}
