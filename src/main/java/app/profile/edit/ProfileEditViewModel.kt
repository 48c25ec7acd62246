/*
 * Holds the editable profile fields (gender, bio, area and birthday) as live data seeded from a
 * UserInfo. UI code writes through the setters and observes the read-only LiveData views.
 * updateProfile reads the current values at call time, logs them as analytics parameters and sends
 * them with the given name and avatar url. uploadAvatar sends an image file as one multipart part.
 * Both requests deliver results on the main scheduler.
 */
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
import app.base.AppBaseHelper
import java.io.File
import java.net.URLEncoder
import androidx.collection.ArrayMap
import androidx.lifecycle.MutableLiveData
import io.reactivex.Observable
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class ProfileEditViewModel : AppBaseHelper() {

    private val genderLive = MutableLiveData<Int>()

    val gender: LiveData<Int> get() = genderLive

    private val bioLive = MutableLiveData<String>()

    val bio: LiveData<String> get() = bioLive

    private val areaLive = MutableLiveData<AreaModel>()

    val area: LiveData<AreaModel> get() = areaLive

    private val birthdayLive = MutableLiveData<String>()

    val birthday: LiveData<String> get() = birthdayLive

    fun loadProfile(userInfo: UserInfo) {
        // Gender is stored as the enum ordinal; a missing attr or sex stores null.
        genderLive.setValue(userInfo.attr?.sex?.ordinal)
        bioLive.setValue(userInfo.attr?.description)
        // A missing location id becomes 0L, so the area value itself is never null after loading.
        areaLive.setValue(AreaModel(userInfo.attr?.locationId ?: 0L, userInfo.attr?.locationName, null))
        birthdayLive.setValue(userInfo.attr?.birthday)
    }

    fun setBirthday(birthdayString: String) {
        birthdayLive.setValue(birthdayString)
    }

    fun setBio(bioString: String?) {
        // Null, empty or whitespace-only input is stored as an empty string.
        val bio = if (bioString.isNullOrBlank()) "" else bioString
        bioLive.setValue(bio)
    }

    fun setArea(areaModel: AreaModel?) {
        areaLive.setValue(areaModel)
    }

    fun setGender(genderIndex: Int) {
        genderLive.setValue(genderIndex)
    }

    fun updateProfile(name: String, avatarUrl: String?): Observable<StringResponse> {
        // Missing values fall back to 0, an empty string or 0L, which are the same defaults the
        // request below uses.
        val sex = genderLive.value ?: 0
        val birthday = birthdayLive.value ?: ""
        val location = areaLive.value?.id ?: 0L
        val bio = bioLive.value ?: ""
        val params = ArrayMap<String, Any>()
        params["Gender"] = sex
        params["Birthday"] = birthday
        params["state"] = location
        params["bio"] = bio
        Analytics.logClick("ProfileEditDone", params)

        return ApiServices.masterApiService.updateUserV1(
            name,
            avatarUrl,
            birthdayLive.value ?: "",
            bioLive.value ?: "",
            genderLive.value ?: 0,
            areaLive.value?.id ?: 0L
        ).observeOn(SchedulerProvider.mainScheduler)
    }

    fun uploadAvatar(file: File): Observable<ApiResponse<UploadImageResponse>> {
        val name = file.name
        // The file name is URL-encoded as UTF-8 for the part's filename; for example, "my pic.png"
        // becomes "my+pic.png".
        val body = RequestBody.create(MediaType.parse("image/*"), file)
        val parts = ArrayList<MultipartBody.Part>().apply {
            this.add(MultipartBody.Part.createFormData("avatar", URLEncoder.encode(name, "UTF-8"), body))
        }
        return ApiServices.uploadApiService.uploadHeadImage(parts).observeOn(SchedulerProvider.mainScheduler)
    }

}
