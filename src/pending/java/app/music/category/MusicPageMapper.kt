package app.music.category

import app.log.EventTracker
import app.music.model.StatefulMusic
import app.network.response.PagedResponse
import app.ui.adapter.SharedLocks
import com.braderia.gifshow.bean.Music
import io.reactivex.functions.Function

object MusicPageMapper : Function<PagedResponse<Music>, PagedResponse<StatefulMusic>> {

    /**
     * Error fields are always copied. When data is null, the result still carries an empty
     * PageData with nothing set.
     */
    override fun apply(musicResponse: PagedResponse<Music>): PagedResponse<StatefulMusic> {
        val pageData = PagedResponse.PageData<StatefulMusic>()
        val response: PagedResponse<StatefulMusic> = PagedResponse()
        response.errorMessage = musicResponse.errorMessage
        response.errorCode = musicResponse.errorCode
        musicResponse.data?.let { pagedData ->
            pageData.endCursor = pagedData.endCursor
            pageData.items = pagedData.items
                .filter { music ->
                    // Dirty entries are reported and dropped
                    !music.isDirty.apply {
                        if (this) {
                            EventTracker.reportDirtyData(SharedLocks.lock.toJson(music))
                        }
                    }
                }
                .map { music ->
                    music.fixDuration()
                    StatefulMusic(music)
                }
        }
        response.data = pageData
        return response
    }
}
