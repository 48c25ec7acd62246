/*
 * Home screen whose tabs are run by a HomeTabHandlers presenter bound to the decor view with a
 * CallerContext that holds a HomeTabManager. Back presses move the task to the background, so the
 * activity is not finished. New intents replace the stored intent and are posted on EventBus as
 * IntentEvent. Teardown unbinds the presenter and clears ComponentRegistry.
 */
package com.kwai.mv.home

import android.content.Intent
import android.os.Bundle
import app.res.BaseActivity
import app.home.LayoutIds
import app.home2.ComponentRegistry
import app.mv.event.IntentEvent
import app.home.tabs.CallerContext
import app.home.tabs.HomeTabHandlers
import app.home.tabs.HomeTabManager
import org.greenrobot.eventbus.EventBus

class HomeActivity : BaseActivity() {

    private val mPresenter by lazy { HomeTabHandlers() }
    /**
     * Stays null until onCreate runs, so releasePresenterTask does nothing if it is called before
     * then.
     */
    private var presenter: CallerContext? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_home)
        presenter = CallerContext(this, HomeTabManager(this))
        mPresenter.bindView(window.decorView)
        // The !! cannot fail because presenter was assigned two lines above.
        mPresenter.bind(Any(), presenter!!)

        // Back press moves the task to the background instead of finishing the home screen
        addBackPressHandler {
            // Returning true tells the handler the press was consumed; if moveTaskToBack throws,
            // false is returned instead.
            try {
                moveTaskToBack(true)
                true
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.unbind()
        // Registered components are cleared only after the presenter has been unbound.
        ComponentRegistry.clearAll()
    }

    override fun isBackEnabled(): Boolean = false

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Keeps getIntent returning the latest intent, not the one that first started the
        // activity.
        setIntent(intent)
        EventBus.getDefault().post(IntentEvent(intent))
    }

    internal fun releasePresenterTask() {
        // Asks the tab manager held in the caller context to switch to the gallery tab.
        presenter?.tabManager?.showGalleryTab()
    }

    override fun getPageName(): String = "HOME"
}
