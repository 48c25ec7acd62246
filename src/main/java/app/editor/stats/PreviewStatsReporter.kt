/*
 * Reports preview playback to Kanas as "VP_EDITPREVIEW" task events keyed by mvData.makingKey.
 * Status 8 carries the player's error fields under "stats", and status 7 carries detailed QoS
 * under "qos". Both add the same "extraInfo" built from the template id and mask id. A null player
 * makes either report return without sending.
 */
package app.editor.stats

import app.ui.adapter.JsonUtils
import com.google.gson.JsonObject
import app.model.MvTemplate
import app.mv.model.MvData
import com.kwai.kanas.Kanas
import com.kwai.kanas.interfaces.Task
import com.kwai.video.editorsdk2.PreviewPlayer

class PreviewStatsReporter {
    companion object {

        fun reportPreviewStats(material: MvTemplate, mvData: MvData, previewPlayer: PreviewPlayer?) {
            previewPlayer ?: return

            val topObject = JsonObject()
            val statsObject = JsonObject()
            // The value read here is the preview player's error. When there is none, "stats" stays
            // an empty object.
            val exportError = previewPlayer.getError()
            if (null != exportError) {
                statsObject.addProperty("error_code", exportError.code)
                statsObject.addProperty("error_message", exportError.message)
                statsObject.addProperty("error_type", exportError.type)
            }
            topObject.add("stats", statsObject)
            addExtraInfo(material, mvData, topObject)
            val task = Task.builder()
                    .action("VP_EDITPREVIEW")
                    .details(topObject.toString())
                    .sessionId(mvData.makingKey)
                    .status(8)
                    .build()
            Kanas.get().addTaskEvent(task)
        }

        fun reportPreviewQos(material: MvTemplate, mvData: MvData, previewPlayer: PreviewPlayer?) {
            previewPlayer ?: return
            val topObject = JsonObject()
            //qos
            addQosStats(topObject, previewPlayer)
            addExtraInfo(material, mvData, topObject)
            val task = Task.builder()
                    .action("VP_EDITPREVIEW")
                    .details(topObject.toString())
                    .sessionId(mvData.makingKey)
                    .status(7)
                    .build()
            Kanas.get().addTaskEvent(task)
        }

        private fun addQosStats(topObject: JsonObject, previewPlayer: PreviewPlayer) {
            // The detailed stats are fetched on each QoS report and stored under "qos" as a JSON
            // string, not as a nested object.
            val detailedStats = previewPlayer.consumeDetailedStats()
            topObject.addProperty("qos", JsonUtils.toJson(detailedStats.serializeToMap()))
        }

        fun addExtraInfo(material: MvTemplate, mvData: MvData, topObject: JsonObject) {
            val extraObject = JsonObject()
            extraObject.addProperty("templateId", material.templateId)
            // This follows the same rule as export: a maskId of 0 leaves the id out, and maskId 7
            // becomes "mask_video_id_7".
            if (mvData.maskId != 0L) {
                extraObject.addProperty("externalAssetId", "mask_video_id_${mvData.maskId}")
            }
            topObject.add("extraInfo", extraObject)
        }
    }
}
