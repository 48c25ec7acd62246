package app.v1.sticker

import app.diary.decor.AppUtils
import app.network.response.StringResponse
import app.resources.strings.StringResources

/**
 * 收藏模版成功的返回效果
 */
object FavoriteAddSuccess : io.reactivex.functions.Consumer<StringResponse> {
    /**
     * Only shows a toast, because the favorite state was already set before the request.
     */
    override fun accept(resp: StringResponse) {
        AppUtils.showToastById(StringResources.collect_template_remind)
    }
}
