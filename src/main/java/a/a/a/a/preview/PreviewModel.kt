/*
 * Wraps the edit state that the preview presenters read when they bind.
 */
package a.a.a.a.preview

import app.mv.edit.MvEditState
import com.kwai.mv.activity.MvEditActivity

class PreviewModel constructor(
    activity: MvEditActivity,
    val previewData: MvEditState
)
