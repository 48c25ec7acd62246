package app.ralrivex.api

import app.network.response.StringResponse
import e0.j0.f
import e0.j0.s_2
import e0.j0.t_2
import y.a.h

/**
 * 春节上传参数接口
 */
interface RalriVexApiService {
    /**
     * The paths have no leading slash, so they resolve relative to the Retrofit base URL.
     */
    @f("mv/ks/spring/festival/download")
    fun download(@s_2("gid") gid: String): h<StringResponse>

    @f("mv/ks/spring/festival/open")
    fun open(@s_2("gid") gid: String, @t_2 params: Map<String, String>): h<StringResponse>

}
