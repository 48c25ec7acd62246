package com.kwai.mv.profile.bio

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.base.PageActivity
import app.res.AppSettings
import app.base.main.profile.R
import app.common.AppUtils
import app.ui.binding.bindView

class ProfileBioEditorActivity : PageActivity() {

    private val mEtBio: EditText by bindView(R.id.et_bio)

    private val mTvTextLimit: TextView by bindView(R.id.tv_text_limit)

    private val mBtnSave: View by bindView(R.id.btn_save)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!AppSettings.isEnabled) {
            setTheme(R.style.FullScreen)
        }
        setContentView(R.layout.activity_profile_bio_editor)
        AppUtils.setStatusBarColorDefault(this)
        mEtBio.requestFocus()
        mEtBio.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int,
            ) {
                // Shows the current length against the limit, e.g. "151/150" once over.
                mTvTextLimit.text = "${mEtBio.text.length}/$BIO_MAX_LENGTH"
                updateSaveButton()
            }


            override fun afterTextChanged(s: Editable?) {
            }
        })
        // setText fires the watcher, so the counter and button reflect the initial bio. A null
        // extra leaves the field empty.
        mEtBio.setText(intent.getStringExtra("key_bio"))
        mEtBio.setSelection(mEtBio.text.length)
        mBtnSave.setOnClickListener {
            saveBio(this@ProfileBioEditorActivity)
        }
        updateSaveButton()
    }

    private fun updateSaveButton() {
        // 150 characters is still allowed. 151 disables saving.
        mBtnSave.isEnabled = mEtBio.text.length <= BIO_MAX_LENGTH
    }

    companion object {
        private const val BIO_MAX_LENGTH = 150

        private fun getBioEditText(activity: ProfileBioEditorActivity): EditText {
            return activity.mEtBio
        }

        private fun saveBio(activity: ProfileBioEditorActivity) {
            val bioEditText = getBioEditText(activity)
            // The limit is checked again on save, so an over-long bio is never returned.
            if (bioEditText.text.length > BIO_MAX_LENGTH) {
                return
            }
            val text = bioEditText.text.toString()
            //返回上一个页面
            val intent = Intent().putExtra("key_bio", text)
            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
        }
    }
}
