package app.editor.stats

import a.m.d.t_2
import app.model.MvTemplate
import app.mv.model.MvData
import com.kwai.kanas.Kanas
import com.kwai.kanas.interfaces.Task
import com.kwai.video.editorsdk2.PreviewPlayer

class PreviewStatsReporter {
    companion object {

        /**
         * This has the same shape as the export error payload, but under VP_EDITPREVIEW with
         * status 8, and stats is attached even when getError returns null.
         */
        fun reportPreviewStats(material: MvTemplate, mvData: MvData, previewPlayer: PreviewPlayer?) {
            previewPlayer ?: return

            val topObject = t_2()
            val statsObject = t_2()
            val exportError = previewPlayer.getError()
            if (null != exportError) {
                statsObject.a("error_code", statsObject.a(exportError.code))
                statsObject.a("error_message", statsObject.a(exportError.message))
                statsObject.a("error_type", statsObject.a(exportError.type))
            }
            topObject.a("stats", statsObject)
            addExtraInfo(material, mvData, topObject)
            val task = Task.builder()
                    .action("VP_EDITPREVIEW")
                    .details(topObject.toString())
                    .sessionId(mvData.makingKey)
                    .status(8)
                    .build()
            Kanas.get().addTaskEvent(task)
        }

        /**
         * Status 7 here, unlike 8 for reportPreviewStats, with the same makingKey session id.
         */
        fun reportPreviewQos(material: MvTemplate, mvData: MvData, previewPlayer: PreviewPlayer?) {
            previewPlayer ?: return
            val topObject = t_2()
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

        private fun addQosStats(topObject: t_2, previewPlayer: PreviewPlayer) {
            // Detailed stats are read only for the qos report, never for the error report.
            val detailedStats = previewPlayer.consumeDetailedStats()
            topObject.a("qos", topObject.a(a.d0.a.c.a.a(detailedStats.serializeToMap())))
        }

        /**
         * This matches ExportStatsReporter.addExtraInfo, so export and preview events carry the
         * same extraInfo keys.
         */
        fun addExtraInfo(material: MvTemplate, mvData: MvData, topObject: t_2) {
            val extraObject = t_2()
            extraObject.a("templateId", extraObject.a(material.templateId))
            if (mvData.maskId != 0L) {
                extraObject.a("externalAssetId", extraObject.a("mask_video_id_${mvData.maskId}"))
            }
            topObject.a("extraInfo", extraObject)
        }
    }
}
