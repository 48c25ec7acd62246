package app.style.provider

import android.content.Context
import app.model.MvTemplate
import app.model.VideoModel
import app.mv.model.MvData
import app.provider.runtime.factory.base.ObjectFactory

/**
 * The videos made from server templates, as the profile lists show them: each load leaves a
 * generating video until the server's album holds a video of that template made after it; a
 * server video whose task has not been played yet is marked unvisited.
 */
class ResourceProviderImpl : ResourceProvider {
    private val generating = ArrayList<VideoModel>()
    private val playedTasks = HashSet<Long>()

    /** The videos the detail page can play: no generating video and no AI card. */
    override fun filterItems(items: ArrayList<VideoModel>): List<VideoModel> =
        items.filter { !it.generatingServerVideo && it.aiExtra == null }

    /** The local videos that the server's list does not hold yet. */
    override fun mergeItems(local: MutableList<VideoModel>, server: List<VideoModel>): List<VideoModel> =
        local.filter { video -> server.none { isMadeFor(it, video) } }

    @Synchronized
    override fun getItems(reload: Boolean): List<VideoModel> = ArrayList(generating)

    @Synchronized
    override fun setLastUpdate(lastUpdate: Long) {
        playedTasks.add(lastUpdate)
    }

    @Synchronized
    override fun load(context: Context, template: MvTemplate, friends: ArrayList<String>, data: MvData) {
        generating.add(0, VideoModel().apply {
            templateId = template.templateId
            coverUrl = friends.firstOrNull()
            createTime = System.currentTimeMillis()
            generatingServerVideo = true
        })
    }

    @Synchronized
    override fun store(items: List<VideoModel>) {
        items.forEach { it.unvisitedServerVideo = it.taskId != 0L && it.taskId !in playedTasks }
        generating.removeAll { video -> items.any { isMadeFor(it, video) } }
    }

    private fun isMadeFor(server: VideoModel, local: VideoModel) =
        server.templateId == local.templateId && server.createTime >= local.createTime

    class Factory : ObjectFactory<ResourceProvider> {
        override fun create(): ResourceProvider = ResourceProviderImpl()
    }
}
