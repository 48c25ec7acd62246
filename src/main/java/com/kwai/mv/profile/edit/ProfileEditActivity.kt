/*
 * Shows the profile form for a user taken from the launching intent, then hands each interaction
 * to listener and observer classes that live in other packages. onCreate binds the fields,
 * attaches the click listeners, observes the view model's gender, birthday, bio and area LiveData,
 * and calls loadProfile last. The bio editor and the avatar picker return through onActivityResult
 * under their request codes, and a picked avatar file is uploaded while a blocking dialog shows.
 * The companion object gives those outside classes the private views and the view model, so a
 * control they must reach needs an accessor there.
 */
package com.kwai.mv.profile.edit

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.base.PageActivity
import app.base.main.profile.R
import app.common.AppUtils
import app.model.UserInfo
import app.network.error.ErrorReporter
import app.profile.edit.AreaNameObserver
import app.profile.edit.FocusVisibilityListener
import app.profile.edit.GenderClickListener
import app.profile.edit.GenderObserver
import app.profile.edit.LengthLimitWatcher
import app.profile.edit.ProfileEditViewModel
import app.profile.edit.SaveClickListener
import app.res.AppSettings
import app.ui.binding.bindView
import app.user.UserManager
import app.zao.model.MvMediaInfo
import com.braderia.gifshow.bean.AreaModel
import com.braderia.gifshow.dialog.BlockLoadingDialog
import com.bumptech.glide.Glide
import unnamed.ProfileEditClickListener
import unnamed.ProfileLiveDataObserver
import java.io.File
import java.util.Calendar
import java.util.Locale

/**
 * Edits the signed-in user's name, avatar, gender, birthday, area and bio. The user comes in the
 * "userinfo" extra (the account's user when absent); saving returns the updated user under the
 * same key. The area chooser comes back through onNewIntent with a "key_area" extra.
 */
class ProfileEditActivity : PageActivity() {

    private val mIvAvatar: ImageView by bindView(R.id.iv_avatar_edit)

    private val mEtNickName: EditText by bindView(R.id.et_nick_name_edit)

    private val mIvClear: View by bindView(R.id.iv_clear)

    private val mGenderLayout: View by bindView(R.id.gender_layout)

    private val mTvGender: TextView by bindView(R.id.tv_gender_content)

    private val mBirthdayLayout: View by bindView(R.id.birthday_layout)

    private val mTvBirthday: TextView by bindView(R.id.tv_birthday_content)

    private val mLocationLayout: View by bindView(R.id.location_layout)

    private val mTvLocation: TextView by bindView(R.id.tv_location_content)

    private val mBioLayout: View by bindView(R.id.bio_layout)

    private val mTvBio: TextView by bindView(R.id.tv_bio_content)

    private val mBtnSave: View by bindView(R.id.btn_save)

    /**
     * Typed as the base ViewModel and exposed to Java as a plain field. viewModelOf casts it back,
     * and that cast throws if it runs before onCreate sets the field.
     */
    @JvmField
    var viewModel: ViewModel? = null

    /**
     * Set once in onCreate. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var userInfo: UserInfo

    /**
     * Starts as the user's current avatar and is replaced by the URL an upload returns. It becomes
     * null when the response carries no data.
     */
    var avatarUrl: String? = null

    /**
     * Dialog of the latest avatar upload. The upload callbacks dismiss their own local reference,
     * not this field.
     */
    var loadingDialog: BlockLoadingDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme is applied before setContentView because a theme only affects views inflated
        // after it is set.
        if (!AppSettings.isEnabled) {
            setTheme(R.style.FullScreen)
        }
        setContentView(R.layout.activity_profile_edit)
        AppUtils.setStatusBarColorDefault(this)
        // as? turns both a missing extra and one of another type into null, so either case falls
        // back to the account's user.
        userInfo = intent.getSerializableExtra("userinfo") as? UserInfo ?: UserManager.getInstance().user
        avatarUrl = userInfo.avatar
        // Scoped to this activity, so the same model instance survives a configuration change.
        val model = ViewModelProvider(this).get(ProfileEditViewModel::class.java)
        viewModel = model

        Glide.with(this).load(avatarUrl).into(mIvAvatar)
        mEtNickName.setText(userInfo.name)
        // Puts the cursor after the last character of the prefilled name.
        mEtNickName.setSelection(mEtNickName.text.length)
        mEtNickName.addTextChangedListener(LengthLimitWatcher(this))
        mEtNickName.onFocusChangeListener = FocusVisibilityListener(this)
        // The clear button starts hidden, whatever the focus state.
        mIvClear.visibility = View.GONE

        // Each clickable view gets the same listener class with its own index, so a tap on a row
        // and a tap on its text view differ only by index: location 0 and 1, bio 2 and 3, birthday
        // 7 and 8.
        mIvAvatar.setOnClickListener(ProfileEditClickListener(5, this))
        mIvClear.setOnClickListener(ProfileEditClickListener(4, this))
        mLocationLayout.setOnClickListener(ProfileEditClickListener(0, this))
        mTvLocation.setOnClickListener(ProfileEditClickListener(1, this))
        mBioLayout.setOnClickListener(ProfileEditClickListener(2, this))
        mTvBio.setOnClickListener(ProfileEditClickListener(3, this))
        mBirthdayLayout.setOnClickListener(ProfileEditClickListener(7, this))
        mTvBirthday.setOnClickListener(ProfileEditClickListener(8, this))
        mGenderLayout.setOnClickListener(GenderClickListener(this))
        mBtnSave.setOnClickListener(SaveClickListener(this))

        // The observers are tied to this activity's lifecycle, so LiveData stops calling them once
        // the activity is destroyed.
        model.gender.observe(this, GenderObserver(this))
        model.birthday.observe(this, ProfileLiveDataObserver<String>(0, this))
        model.bio.observe(this, ProfileLiveDataObserver<String>(1, this))
        model.area.observe(this, AreaNameObserver(this))
        // Runs after every observer above is attached.
        model.loadProfile(userInfo)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // The area chooser's last level comes back here with the chosen leaf.
        val area = intent?.getParcelableExtra<AreaModel>("key_area") ?: return
        viewModelOf(this).setArea(area)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled screen or an empty result changes nothing.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return
        }
        // Request codes other than the bio and avatar ones fall through without effect.
        if (requestCode == REQUEST_BIO) {
            viewModelOf(this).setBio(data.getStringExtra("key_bio"))
        } else if (requestCode == REQUEST_AVATAR) {
            uploadAvatar(data)
        }
    }

    private fun uploadAvatar(data: Intent) {
        // Only the first picked item is used; a missing file changes nothing.
        val select = data.getParcelableArrayListExtra<MvMediaInfo>("key_select_items")
        // A null list, an empty selection or a URI with no path all stop here.
        val path = select?.firstOrNull()?.uri?.path ?: return
        val file = File(path)
        if (!file.exists()) {
            return
        }
        val dialog = BlockLoadingDialog(this)
        loadingDialog = dialog
        dialog.show()
        // The isDestroyed checks keep the callbacks from loading into or dismissing views of a
        // destroyed activity, where Glide.with would throw.
        viewModelOf(this).uploadAvatar(file).subscribe({
            if (isDestroyed) return@subscribe
            avatarUrl = it.data?.url
            // The preview shows the local file just uploaded, not the returned URL, so no second
            // download is needed.
            Glide.with(this).load(file).into(mIvAvatar)
            dialog.dismiss()
        }, {
            if (isDestroyed) return@subscribe
            dialog.dismiss()
            // On failure avatarUrl keeps its earlier value.
            ErrorReporter().accept(it)
        })
    }

    override fun getPageTitle(): String {
        return getString(R.string.edit_profile)
    }

    companion object {
        /**
         * Nickname limit of 20, read by other classes through nicknameMaxLength.
         */
        private const val NAME_MAX_LENGTH = 20

        private const val REQUEST_BIO = 256

        private const val REQUEST_AVATAR = 51

        /**
         * These accessors give the listener and observer classes outside this file access to
         * private views. They add no logic.
         */
        fun areaTextView(activity: ProfileEditActivity): TextView = activity.mTvLocation

        fun clearButtonView(activity: ProfileEditActivity): View = activity.mIvClear

        fun saveButtonView(activity: ProfileEditActivity): View = activity.mBtnSave

        fun nicknameInputView(activity: ProfileEditActivity): EditText? = activity.mEtNickName

        /**
         * Unchecked cast: it throws when viewModel is null or of another type.
         */
        fun viewModelOf(activity: ProfileEditActivity): ProfileEditViewModel =
            activity.viewModel as ProfileEditViewModel

        fun nicknameMaxLength(): Int = NAME_MAX_LENGTH

        fun bioRequestCode(): Int = REQUEST_BIO

        fun avatarRequestCode(): Int = REQUEST_AVATAR

        /**
         * The index is a Gender ordinal: 1 male, 2 female, 3 secret; anything else shows nothing.
         */
        fun applyGender(activity: ProfileEditActivity, gender: Int) {
            when (gender) {
                1 -> activity.mTvGender.setText(R.string.sex_male)
                2 -> activity.mTvGender.setText(R.string.sex_female)
                3 -> activity.mTvGender.setText(R.string.sex_secret)
                else -> activity.mTvGender.text = ""
            }
        }

        @JvmStatic
        fun getNicknameEditText(activity: ProfileEditActivity): EditText = activity.mEtNickName

        /**
         * Shows the birthday the view model holds (yyyyMMdd, as the profile stores it).
         */
        @JvmStatic
        fun updateBirthday(activity: ProfileEditActivity, birthday: String?) {
            // A null birthday leaves the text view empty.
            activity.mTvBirthday.text = birthday
        }

        @JvmStatic
        fun getBioTextView(activity: ProfileEditActivity): TextView = activity.mTvBio

        @JvmStatic
        fun showGenderDialog(activity: ProfileEditActivity) {
            // Runs the gender listener's click path directly with a null view, so that path must
            // not rely on its argument.
            GenderClickListener(activity).onClick(null)
        }

        @JvmStatic
        fun showBirthdayPicker(activity: ProfileEditActivity) {
            // The picker opens on today's date, not on the stored birthday.
            val calendar = Calendar.getInstance()
            // DatePickerDialog months run from 0 to 11, hence month + 1. Picking 5 March 2001
            // gives year 2001, month 2 and day 5, which format to 20010305. Locale.ENGLISH keeps
            // the digits ASCII.
            DatePickerDialog(activity, { _, year, month, day ->
                viewModelOf(activity).setBirthday(String.format(Locale.ENGLISH, "%04d%02d%02d", year, month + 1, day))
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
        }
    }
}
