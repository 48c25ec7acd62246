/*
 * Registers one child presenter per settings row at construction, each keyed by the view id of the
 * container it binds into. Three rows share PageCell, each given the row's title string and an
 * activity class. Every other row has its own cell type.
 */
package com.kwai.mv.settings.presenter

import app.res.drawable.ViewIds
import app.settings.menu.AboutUsCell
import app.settings.menu.BlacklistCell
import app.settings.menu.ClearCacheCell
import app.settings.menu.LogoutCell
import app.settings.menu.PageCell
import app.settings.menu.RateUsCell
import app.settings.menu.SettingsMenu
import app.settings.menu.UploadToggleCell
import app.settings.menu.VideoCodeCell
import app.ui.binding.AdapterBase
import com.kwai.mv.settings.exportsize.ExportSizeActivity
import com.kwai.mv.settings.feedback.FeedbackChannelActivity
import com.kwai.mv.settings.language.LanguageSelectActivity
import com.kwai.mv.settings.R

/**
 * The settings page: each row's presenter on the row's container.
 */
class SettingsDetailPresenter : AdapterBase<Any, SettingsMenu>() {
    /**
     * Rows are added once, when the presenter is created, in the order listed here.
     */
    init {
        add(ViewIds.upload_container, UploadToggleCell())
        // PageCell takes a string resource and an activity class. The language and feedback rows
        // repeat the same shape.
        add(ViewIds.export_size_container, PageCell(R.string.export_size, ExportSizeActivity::class.java))
        add(ViewIds.language_container, PageCell(R.string.languages, LanguageSelectActivity::class.java))
        add(ViewIds.clear_cache_container, ClearCacheCell())
        add(ViewIds.challenge_bind_entrance_container, VideoCodeCell())
        add(ViewIds.blacklist_container, BlacklistCell())
        add(ViewIds.feedback_container, PageCell(R.string.feedback, FeedbackChannelActivity::class.java))
        add(ViewIds.rate_us_container, RateUsCell())
        add(ViewIds.about_us_container, AboutUsCell())
        add(ViewIds.logout_container, LogoutCell())
    }
}
