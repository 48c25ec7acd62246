package app.profile.avatar

import app.network.response.ApiResponse
import com.braderia.gifshow.bean.UploadImageResponse
import y.a.t.d

object UploadUrlMapper : d<ApiResponse<UploadImageResponse>, String> {
    override fun a(t: ApiResponse<UploadImageResponse>): String {
        // A response without data throws here, so a null URL is never returned.
        return t.data!!.url
    }
}
