package a.a.a.a.mask.api

import a.a.a.a.mask.model.MaskInfo
import app.network.response.ListResponse
import e0.j0.f
import e0.j0.s_2
import io.reactivex.Observable

/**
 * Both calls return a ListResponse wrapper, even the lookup by a single id.
 */
interface MaskApiService {
    @f("mv/mask")
    fun getMasks(): Observable<ListResponse<MaskInfo>>

    @f("/rest/mv/mask/id")
    fun getMaskById(@s_2("ids") maskId: Long): Observable<ListResponse<MaskInfo>>

}
