package app.mv.api

import app.network.response.ApiResponse
import app.network.response.StringResponse
import e0.j0.f
import e0.j0.s_2
import y.a.h

interface EditApiService {

    /**
     * Requested on every share click, with the template id the adapter saved under key 666.
     */
    @f("mv/sf2020/task/share/video")
    fun getShareVideo(@s_2("templateId") templateId: String): h<StringResponse>

    /**
     * 敏感词汇检测接口
     */
    @f("mv/sensitive/word/checkCNWords")
    fun checkSensitiveWords(@s_2("words") words: Array<String>): h<ApiResponse<Boolean>>
}
