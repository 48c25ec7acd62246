package app.profile.edit

import androidx.lifecycle.LiveData
import app.log.Analytics
import app.model.UserInfo
import app.network.response.ApiResponse
import app.network.response.StringResponse
import app.network.retrofit.SchedulerProvider
import app.api.service.ApiServices
import com.braderia.gifshow.bean.AreaModel
import com.braderia.gifshow.bean.UploadImageResponse
import c0.d0_2
import c0.v_2
import c0.w_2
import app.base.AppBaseHelper
import java.io.File
import java.net.URLEncoder
import u.g.a_2
import u.r.r
import y.a.h

class ProfileEditViewModel : AppBaseHelper() {

    private val genderLive = r<Int>()

    val gender: LiveData<Int> get() = genderLive

    private val bioLive = r<String>()

    val bio: LiveData<String> get() = bioLive

    private val areaLive = r<AreaModel>()

    val area: LiveData<AreaModel> get() = areaLive

    private val birthdayLive = r<String>()

    val birthday: LiveData<String> get() = birthdayLive

    fun loadProfile(userInfo: UserInfo) {
        // Gender is kept as the enum ordinal, the same index form that setGender and the save path
        // use. It is null when there are no attributes.
        genderLive.b(userInfo.attr?.sex?.ordinal)
        bioLive.b(userInfo.attr?.description)
        // An area is always posted, with id 0 and a null name when attributes are missing.
        areaLive.b(AreaModel(userInfo.attr?.locationId ?: 0L, userInfo.attr?.locationName, null))
        birthdayLive.b(userInfo.attr?.birthday)
    }

    fun setBirthday(birthdayString: String) {
        birthdayLive.b(birthdayString)
    }

    fun setBio(bioString: String?) {
        // A null or blank bio becomes "", so this setter never posts null.
        val bio = if (bioString.isNullOrBlank()) "" else bioString
        bioLive.b(bio)
    }

    fun setArea(areaModel: AreaModel?) {
        areaLive.b(areaModel)
    }

    fun setGender(genderIndex: Int) {
        genderLive.b(genderIndex)
    }

    fun updateProfile(name: String, avatarUrl: String): h<StringResponse> {
        // These defaults must match the ones passed to the request below, so that the logged
        // values equal the sent ones.
        val sex = genderLive.a() ?: 0
        val bri = birthdayLive.a() ?: ""
        val location = areaLive.a()?.id ?: 0L
        val bio = bioLive.a() ?: ""
        val params = a_2<String, Any>()
        params["Gender"] = sex
        params["Birthday"] = bri
        params["state"] = location
        params["bio"] = bio
        Analytics.logClick("ProfileEditDone", params)

        return ApiServices.masterApiService2.updateUserV1(
            name,
            avatarUrl,
            birthdayLive.a() ?: "",
            bioLive.a() ?: "",
            genderLive.a() ?: 0,
            areaLive.a()?.id ?: 0L
        ).a(SchedulerProvider.mainScheduler)
    }

    fun uploadAvatar(file: File): h<ApiResponse<UploadImageResponse>> {
        val name = file.name
        val body = d0_2.a(v_2.b("image/*"), file)
        val parts = ArrayList<w_2.b>().apply {
            // URL-encoding keeps the file name ASCII: "my pic.jpg" becomes "my+pic.jpg".
            this.add(w_2.b.a("avatar", URLEncoder.encode(name, "UTF-8"), body))
        }
        return ApiServices.uploadApiService2.uploadImage(parts).a(SchedulerProvider.mainScheduler)
    }

}
