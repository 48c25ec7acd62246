package app.home.api

import android.content.Context
import app.model.MvTemplate
import app.mv.model.MvData
import app.util2.LazyService

/**
 * Opens the editor for a template after the launch checks.
 */
interface HomeFeature : LazyService {
    fun launchEditor(context: Context, template: MvTemplate, mvData: MvData)
}
