package app.v1.sticker

import app.network.response.StringResponse
import e0.j0.c
import e0.j0.e
import e0.j0.n

/**
 * Both calls take templateId under the same key and return y.a.h<StringResponse>.
 */
interface TemplateApiService {

    @e
    @n("mv/template/user/add/favorite")
    fun addFavorite(@c("templateId") templateId: Long): y.a.h<StringResponse>

    @e
    @n("mv/template/user/delete/favorite")
    fun removeFavorite(@c("templateId") templateId: Long): y.a.h<StringResponse>
}
