/*
 * Sends export outcomes to the Kanas logger as task events. All of them use the action
 * "VP_EDITEXPORT" and mvData.makingKey as the session id, and they differ by status: 8 for error,
 * 7 for cancel, 9 for success. Each report builds one JSON object: a "qos" string from the export
 * task's stats (error and cancel only), an "extraInfo" object from the template and mask, and, for
 * errors, a "stats" object. The whole object is stringified into the task details. A null export
 * task makes any report return without sending.
 */
package app.editor.stats

import app.ui.adapter.JsonUtils
import com.google.gson.JsonObject
import app.log.Analytics
import app.model.MvTemplate
import app.mv.model.MvData
import com.kwai.kanas.Kanas
import com.kwai.kanas.interfaces.Task
import com.kwai.video.editorsdk2.ExportTask

class ExportStatsReporter {
    companion object {

        /**
         * report photo sensitive show event.
         */
        fun reportPhotoSensitiveShow() {
            Analytics.reporter.logEvent("Show", "PhotoSensitiveShow", null)
        }

        fun reportExportError(material: MvTemplate, mvData: MvData, exportTask: ExportTask?) {
            // Returning early here means no event at all is recorded when there is no export task.
            exportTask ?: return

            val topObject = JsonObject()
            addQosStats(exportTask, topObject)
            addExtraInfo(material, mvData, topObject)
            val statsObject = JsonObject()
            val exportError = exportTask.getError()
            // When there is no error, "stats" is still added, but as an empty object.
            if (null != exportError) {
                statsObject.addProperty("error_code", exportError.code)
                statsObject.addProperty("error_message", exportError.message)
                statsObject.addProperty("error_type", exportError.type)
            }
            topObject.add("stats", statsObject)

            val task = Task.builder()
                    .action("VP_EDITEXPORT")
                    .details(topObject.toString())
                    .sessionId(mvData.makingKey)
                    .status(8)
                    .build()
            Kanas.get().addTaskEvent(task)
        }


        fun reportExportCancel(material: MvTemplate, mvData: MvData, exportTask: ExportTask?) {
            exportTask ?: return

            val topObject = JsonObject()
            addQosStats(exportTask, topObject)
            addExtraInfo(material, mvData, topObject)

            val task = Task.builder()
                    .action("VP_EDITEXPORT")
                    .details(topObject.toString())
                    .sessionId(mvData.makingKey)
                    .status(7)
                    .build()
            Kanas.get().addTaskEvent(task)
        }

        fun addQosStats(exportTask: ExportTask, topObject: JsonObject) {
            // The QoS map is serialized to a JSON string and stored as a string property, so the
            // details hold it as escaped text, not as a nested object.
            topObject.addProperty("qos", JsonUtils.toJson(exportTask.getExportTaskStats().serializeToMap()))
        }

        fun reportExportSuccess(material: MvTemplate, mvData: MvData, exportTask: ExportTask?) {
            // Success adds no QoS, only extraInfo, yet it still requires a non-null task.
            exportTask ?: return
            val topObject = JsonObject()
            addExtraInfo(material, mvData, topObject)
            val task = Task.builder()
                    .action("VP_EDITEXPORT")
                    .details(topObject.toString())
                    .sessionId(mvData.makingKey)
                    .status(9)
                    .build()
            Kanas.get().addTaskEvent(task)
        }

        fun addExtraInfo(material: MvTemplate, mvData: MvData, topObject: JsonObject) {
            val extraObject = JsonObject()
            extraObject.addProperty("templateId", material.templateId)
            // A maskId of 0 leaves out externalAssetId. Any other value is prefixed; for example,
            // maskId 42 gives "mask_video_id_42".
            if (mvData.maskId != 0L) {
                extraObject.addProperty("externalAssetId", "mask_video_id_${mvData.maskId}")
            }
            topObject.add("extraInfo", extraObject)
        }
    }
}
