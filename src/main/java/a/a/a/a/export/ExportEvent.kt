/*
 * Carries one export update: its state, progress, task and output file.
 */
package a.a.a.a.export

import com.kwai.video.editorsdk2.ExportTask
import java.io.File

class ExportEvent(val state: ExportEventType, val progress: Double, val task: ExportTask, var file: File?)
