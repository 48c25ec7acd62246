/*
 * Wires a use button on a template item so that a click opens the editor for the bound template,
 * with a config that each subclass supplies.
 */
package app.badge

import android.view.View
import app.home.api.HomeFeature
import app.mv.launch.MvLauncherImpl
import app.mv.model.MvData
import app.model.MvTemplate
import app.resources.drawable.R
import app.ui.binding.AdapterBase
import app.util2.ServiceLocator

abstract class UseButtonHolder<CONTEXT> : AdapterBase<MvTemplate, CONTEXT>() {
    private lateinit var mUseView: View

    override fun initViews() {
        mUseView = findViewById(R.id.use_view)
        mUseView.setOnClickListener { onUseClicked() }
    }

    /**
     * Throws if the HomeFeature service is not an MvLauncherImpl, or if no model has been bound
     * yet.
     */
    fun onUseClicked() {
        (ServiceLocator.get(HomeFeature::class.java) as MvLauncherImpl).launchEditor(
            context,
            model!!,
            getUseConfig()
        )
    }

    abstract fun getUseConfig(): MvData
}
