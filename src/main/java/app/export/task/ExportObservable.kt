/*
 * Wraps a callback-based ExportTask as an RxJava ObservableOnSubscribe of ExportEvent. On
 * subscribe it installs a relay listener and then runs the task. The relay turns each progress
 * callback into a PROGRESS event. A cancel, error or finish callback becomes one final event
 * followed by onComplete. Failures arrive as ERROR events rather than onError, so subscribers must
 * check the event type.
 */
package app.export.task

import a.a.a.a.export.ExportEvent
import a.a.a.a.export.ExportEventType
import com.kwai.video.editorsdk2.ExportEventListener
import com.kwai.video.editorsdk2.ExportTask
import com.kwai.video.editorsdk2.model.nano.EditorSdk2
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class ExportObservable<T>(val exportTask: ExportTask) : ObservableOnSubscribe<ExportEvent> {

    override fun subscribe(emitter: ObservableEmitter<ExportEvent>) {
        // The listener is set before run() so that callbacks fired during the run reach the
        // emitter.
        exportTask.setExportEventListener(ExportEventRelay(emitter))
        exportTask.run()
    }

    class ExportEventRelay(private val observer: ObservableEmitter<ExportEvent>) : ExportEventListener {
        override fun onCancelled(task: ExportTask) {
            observer.onNext(ExportEvent(ExportEventType.CANCEL, 0.0, task, null))
            observer.onComplete()
        }

        override fun onError(task: ExportTask) {
            observer.onNext(ExportEvent(ExportEventType.ERROR, 0.0, task, null))
            observer.onComplete()
        }

        override fun onFinished(task: ExportTask, ranges: Array<EditorSdk2.RenderRange>?) {
            // Finish reports progress 1.0 and drops the render ranges, while cancel and error
            // report 0.0.
            observer.onNext(ExportEvent(ExportEventType.FINISH, 1.0, task, null))
            observer.onComplete()
        }

        override fun onProgress(task: ExportTask, progress: Double) {
            observer.onNext(ExportEvent(ExportEventType.PROGRESS, progress, task, null))
        }
    }
}
