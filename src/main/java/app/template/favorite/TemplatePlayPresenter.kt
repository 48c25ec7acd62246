/*
 * Starts playback of a template row's preview video and, when autoPlay is set, toggles it in
 * response to player events. startPlay packs the template and a PlayerContext naming its tab or
 * tag into a DataSource for PlayerStats. bind subscribes the presenter to the EventBus, and
 * onDestroy unsubscribes it.
 */
package app.template.favorite

import app.home.feed.item.TagItemFragment
import app.home.template.tab.TemplateTabFragment
import app.loader.flow.ItemViewHolder
import app.model.MvTemplate
import app.player.DataSource
import app.player.PlayerContext
import app.player.PlayerStats
import app.player.event.PlayerEvent
import app.player.holder.list.PlayStartHolder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class TemplatePlayPresenter(private val autoPlay: Boolean = false) : PlayStartHolder<MvTemplate>() {
    override fun startPlay() {
        val template = model as MvTemplate
        val playerContext = PlayerContext()
        playerContext.libraryItem = model as MvTemplate
        playerContext.reportShow = true
        val fragment = callerContext!!.model
        if (fragment is TagItemFragment) {
            // Tag pages report category -1 with the tag's id and name; tab pages report the
            // key_tab_id argument; other fragments leave these fields unset.
            playerContext.categoryId = (-1).toString()
            playerContext.tagId = fragment.recommendTag!!.category.id.toString()
            playerContext.tagName = fragment.recommendTag!!.category.name
        } else if (fragment is TemplateTabFragment<*>) {
            playerContext.categoryId = fragment.arguments!!
                .getLong("key_tab_id").toString()
        }

        val dataSource = DataSource
            .DataSourceBuilder(template.templateId.toString(), template.videoUrl)
        dataSource.cacheKey = template.videoUrl
        dataSource.extras["data"] = template
        dataSource.extras["key_player_context"] = playerContext
        PlayerStats.instance.play(dataSource.build())
    }

    override fun bind(model: MvTemplate, context: ItemViewHolder.ItemContext) {
        super.bind(model, context)
        // bind runs again on each rebind, and EventBus rejects registering the same subscriber
        // twice, so registration is skipped when it is already done.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: PlayerEvent<MvTemplate>) {
        if (!autoPlay) {
            return
        }
        val source = event.source
        val fragment = callerContext!!.model
        // Acts only on type 0 events from this row's own fragment for the very same template
        // instance, compared by reference.
        if (source == fragment && event.type == 0 && event.item === model) {
            togglePlay()
        }
    }
}
