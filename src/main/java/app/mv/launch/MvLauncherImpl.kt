/*
 * Exposes the editor launch as a HomeFeature, delegating directly to
 * MvLauncher.launchEditorChecked with all its checks.
 */
package app.mv.launch

import android.content.Context
import app.home.api.HomeFeature
import app.model.MvTemplate
import app.mv.model.MvData

internal class MvLauncherImpl : HomeFeature {
    override fun launchEditor(context: Context, template: MvTemplate, mvData: MvData) {
        MvLauncher.launchEditorChecked(context, template, mvData)
    }
}
