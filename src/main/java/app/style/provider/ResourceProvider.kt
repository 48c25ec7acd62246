/*
 * Declares the operations on VideoModel lists: filtering, merging local items with server items,
 * reading with an optional reload, recording a last-update time, loading for a template, and
 * storing.
 */
package app.style.provider

import android.content.Context
import app.mv.model.MvData
import app.model.MvTemplate
import app.model.VideoModel
import app.util2.LazyService

interface ResourceProvider : LazyService {
    fun filterItems(items: ArrayList<VideoModel>): List<VideoModel>

    fun mergeItems(local: MutableList<VideoModel>, server: List<VideoModel>): List<VideoModel>

    fun getItems(reload: Boolean): List<VideoModel>

    fun setLastUpdate(lastUpdate: Long)

    fun load(context: Context, template: MvTemplate, friends: ArrayList<String>, data: MvData)

    fun store(items: List<VideoModel>)
}
