package app.export.task

import a.a.a.a.export.ExportEvent
import a.a.a.a.export.ExportEventType
import com.kwai.video.editorsdk2.ExportEventListener
import com.kwai.video.editorsdk2.ExportTask
import com.kwai.video.editorsdk2.model.nano.EditorSdk2
import y.a.i
import y.a.j
import y.a.u.e.d.e

class ExportObservable<T>(val exportTask: ExportTask) : j<ExportEvent> {

    /**
     * The relay is attached before run() so that events raised during the run reach this emitter.
     */
    override fun a(emitter: i<ExportEvent>) {
        exportTask.setExportEventListener(ExportEventRelay(emitter))
        exportTask.run()
    }

    /**
     * Cancel, error and finish each send one event and then make a second call; progress sends
     * only the event.
     */
    class ExportEventRelay(private val observer: i<ExportEvent>) : ExportEventListener {
        override fun onCancelled(task: ExportTask) {
            (observer as e.a_2<ExportEvent>).a(ExportEvent(ExportEventType.CANCEL, 0.0, task, null))
            (observer as e.a_2<ExportEvent>).a()
        }

        override fun onError(task: ExportTask) {
            (observer as e.a_2<ExportEvent>).a(ExportEvent(ExportEventType.ERROR, 0.0, task, null))
            (observer as e.a_2<ExportEvent>).a()
        }

        /**
         * Finish always reports progress 1.0, while cancel and error report 0.0.
         */
        override fun onFinished(task: ExportTask, ranges: Array<EditorSdk2.RenderRange>?) {
            (observer as e.a_2<ExportEvent>).a(ExportEvent(ExportEventType.FINISH, 1.0, task, null))
            (observer as e.a_2<ExportEvent>).a()
        }

        override fun onProgress(task: ExportTask, progress: Double) {
            (observer as e.a_2<ExportEvent>).a(ExportEvent(ExportEventType.PROGRESS, progress, task, null))
        }
    }
}
