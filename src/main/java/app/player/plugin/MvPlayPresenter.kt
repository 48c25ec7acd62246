/*
 * Plays the bound template through the shared player and resumes it when the host fragment becomes
 * visible again. bind sets up the model, starts playback and registers a hidden listener on the
 * item's settings once; unbind removes that listener and releases the shared player. playTemplate
 * builds a data source that carries the template and a player context, with a cache config keyed
 * by template id.
 */
package app.player.plugin

import app.base.fragment.BaseHiddenAwareFragment
import app.cover.holder.CoverItem
import app.model.MvTemplate
import app.mv.gallery.BuildInVideo
import app.player.DataSource.DataSourceBuilder
import app.player.KwaiMediaPlayer2
import app.player.PlayerContext
import app.player.PlayerStats
import media.cache.CacheConfig

class MvPlayPresenter : PlayerPresenter() {
    val visibilityListener: BaseHiddenAwareFragment.HiddenListener =
        object : BaseHiddenAwareFragment.HiddenListener {
            override fun onFragmentHiddenChanged(hidden: Boolean) {
                if (!hidden) {
                    // When the fragment is shown again, a player in state 4 is resumed with
                    // start(). Any other state replays the model from scratch.
                    if ((player as KwaiMediaPlayer2).state == 4) {
                        (player as KwaiMediaPlayer2).start()
                    } else {
                        playTemplate(model!!)
                    }
                }
            }
        }

    fun playTemplate(template: MvTemplate) {
        val playerContext = PlayerContext()
        playerContext.libraryItem = template
        playerContext.isTemplate = true
        val displayUrl: String
        val cacheConfig = CacheConfig()
        cacheConfig.type = "click"
        cacheConfig.createdAt = System.currentTimeMillis()
        cacheConfig.key = template.templateId.toString()
        // Built-in videos play from the local file instead of their URL, and that path also
        // becomes the cache key.
        if (BuildInVideo.isBuildInVideo(template.videoUrl)) {
            displayUrl = BuildInVideo.buildInVideoFile.absolutePath
        } else {
            displayUrl = template.videoUrl
        }
        val builder: DataSourceBuilder =
            DataSourceBuilder(template.toString(), displayUrl)
        builder.cacheKey = displayUrl
        builder.cacheConfig = cacheConfig
        builder.extras.put("data", template)
        builder.extras.put("key_player_context", playerContext)
        PlayerStats.instance.play(builder.build())
    }

    override fun bind(template: MvTemplate, item: CoverItem) {
        // super.bind runs first so model and callerContext are set before playback starts or the
        // listener can fire.
        super.bind(template, item)
        playTemplate(template)
        // The contains check keeps a rebind from adding the same listener twice.
        if (!item.settings.hiddenListeners.contains(visibilityListener)) {
            item.settings.hiddenListeners.add(visibilityListener)
        }
    }

    override fun unbind() {
        super.unbind()
        if (callerContext != null && callerContext?.settings != null) {
            callerContext?.settings?.removeHiddenListener(visibilityListener)
        }
        PlayerStats.instance.release()
    }
}
