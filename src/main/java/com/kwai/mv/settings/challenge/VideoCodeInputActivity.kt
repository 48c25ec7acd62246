/*
 * Lets the user type a video code and send it to the server. onCreate styles the code field and
 * attaches a text watcher, plus VideoCodeListener click handlers numbered 0 for the back button
 * and 1 for the next button. The keyboard is forced open in onStart and hidden in onStop and on
 * Back. submitCode keeps its request in disposable, which Back and onDestroy dispose, and it
 * dismisses loadingDialog when the request ends.
 */
package com.kwai.mv.settings.challenge

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.res.AppSettings
import app.res.BaseActivity
import app.diary.decor.AppUtils
import app.api.service.ApiServices
import app.network.retrofit.SchedulerProvider
import app.cache.ResourceUtils
import com.kwai.mv.settings.R
import app.settings.challenge.VideoCodeInputWatcher
import app.ui.underline.UnderlineDrawable
import com.braderia.gifshow.dialog.BlockLoadingDialog
import unnamed.VideoCodeListener
import android.view.View
import io.reactivex.disposables.Disposable

class VideoCodeInputActivity : BaseActivity() {

    var disposable: Disposable? = null
    var loadingDialog: BlockLoadingDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!AppSettings.isEnabled) setTheme(R.style.FullScreen)
        setContentView(R.layout.activity_video_code_input)

        // The underline is built from the underline colour and 0.5 dp converted to pixels.
        findViewById<EditText>(R.id.pin_code_view)
                .background = UnderlineDrawable(ResourceUtils.getColor(R.color.video_code_edit_text_underline_color),
                AppUtils.dpToPx(0.5f).toFloat())
        // With a multiplier of 0, each line's height comes only from the 22 dp extra spacing.
        findViewById<EditText>(R.id.pin_code_view).setLineSpacing(AppUtils.dpToPx(22f).toFloat(), 0f)
        findViewById<EditText>(R.id.pin_code_view).addTextChangedListener(VideoCodeInputWatcher(this))
        findViewById<ImageView>(R.id.back_btn).setOnClickListener(VideoCodeListener(0, this))
        findViewById<TextView>(R.id.next_btn).setOnClickListener(VideoCodeListener(1, this))
    }

    /**
     * Hiding the keyboard here pairs with the forced show in onStart.
     */
    override fun onStop() {
        hideKeyboard()
        super.onStop()
    }

    override fun onStart() {
        super.onStart()
        val manager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // SHOW_FORCED keeps the keyboard up until it is explicitly hidden, which is why
        // hideKeyboard runs in onStop and onBackPressed.
        manager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
        findViewById<EditText>(R.id.pin_code_view).requestFocus()
    }

    /**
     * After closing the page, this dismisses a dialog that is still showing and cancels any
     * pending submit, so its callbacks no longer run against the finished page.
     */
    override fun onBackPressed() {
        hideKeyboard()
        super.onBackPressed()
        loadingDialog?.apply {
            if (isShowing) {
                dismiss()
            }
        }
        disposable?.dispose()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing here covers exits that skip onBackPressed. A null disposable, or one already
        // disposed, does nothing.
        disposable?.dispose()
    }

    fun resetState() {
        findViewById<EditText>(R.id.pin_code_view).setText("")
    }

    /**
     * Returns null when the id is not in the layout.
     */
    fun getCachedView(id: Int): View? = findViewById(id)

    /**
     * Sends the code to the app's server while the loading dialog shows: an accepted code closes
     * the page with RESULT_OK, a refused one says so and empties the field for a new try.
     */
    fun submitCode() {
        // The field's text is sent as typed; nothing here trims or checks it.
        val code = findViewById<EditText>(R.id.pin_code_view).text.toString()
        // Each call replaces disposable, so only the latest request can be cancelled. Results
        // arrive on the main scheduler because both callbacks touch views.
        disposable = ApiServices.masterApiService.submitVideoCode(true, code)
                .observeOn(SchedulerProvider.mainScheduler)
                .subscribe({
                    loadingDialog?.dismiss()
                    setResult(Activity.RESULT_OK)
                    finish()
                }, {
                    loadingDialog?.dismiss()
                    AppUtils.showToastById(R.string.invalid_video_code_error_message)
                    resetState()
                })
    }

    fun hideKeyboard() {
        val manager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val view = findViewById<EditText>(R.id.pin_code_view)
        // Flags of 0 hide the keyboard even after a SHOW_FORCED show.
        manager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    override fun pageName(): String {
        return "VIDEO_CODE_INPUT"
    }
}
