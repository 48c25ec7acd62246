package app.editor.stats

import a.m.d.t_2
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
            Analytics.logEvent("Show", "PhotoSensitiveShow", null)
        }

        /**
         * A null exportTask returns without reporting. Error, cancel and success all use action
         * VP_EDITEXPORT and mvData.makingKey, and differ by status 8, 7 and 9.
         */
        fun reportExportError(material: MvTemplate, mvData: MvData, exportTask: ExportTask?) {
            exportTask ?: return

            val topObject = t_2()
            // Error and cancel reports include qos stats, but success reports carry only
            // extraInfo.
            addQosStats(exportTask, topObject)
            addExtraInfo(material, mvData, topObject)
            val statsObject = t_2()
            val exportError = exportTask.getError()
            // With no error, an empty stats object is still attached.
            if (null != exportError) {
                statsObject.a("error_code", statsObject.a(exportError.code))
                statsObject.a("error_message", statsObject.a(exportError.message))
                statsObject.a("error_type", statsObject.a(exportError.type))
            }
            topObject.a("stats", statsObject)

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

            val topObject = t_2()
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

        fun addQosStats(exportTask: ExportTask, topObject: t_2) {
            topObject.a("qos", topObject.a(a.d0.a.c.a.a(exportTask.getExportTaskStats().serializeToMap())))
        }

        fun reportExportSuccess(material: MvTemplate, mvData: MvData, exportTask: ExportTask?) {
            // On success, exportTask is only null-checked and its stats are not read.
            exportTask ?: return
            val topObject = t_2()
            addExtraInfo(material, mvData, topObject)
            val task = Task.builder()
                    .action("VP_EDITEXPORT")
                    .details(topObject.toString())
                    .sessionId(mvData.makingKey)
                    .status(9)
                    .build()
            Kanas.get().addTaskEvent(task)
        }

        fun addExtraInfo(material: MvTemplate, mvData: MvData, topObject: t_2) {
            val extraObject = t_2()
            extraObject.a("templateId", extraObject.a(material.templateId))
            // With maskId 0 the externalAssetId key is left out; maskId 42 yields
            // mask_video_id_42.
            if (mvData.maskId != 0L) {
                extraObject.a("externalAssetId", extraObject.a("mask_video_id_${mvData.maskId}"))
            }
            topObject.a("extraInfo", extraObject)
        }
    }
}
