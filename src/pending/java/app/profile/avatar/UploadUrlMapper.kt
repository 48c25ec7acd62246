package app.profile.avatar

import app.network.response.ApiResponse
import com.braderia.gifshow.bean.UploadImageResponse
import io.reactivex.functions.Function

object UploadUrlMapper : Function<ApiResponse<UploadImageResponse>, String> {
    override fun apply(t: ApiResponse<UploadImageResponse>): String {
        // A response without data throws here, so a null URL is never returned.
        return t.data!!.url
    }
}
