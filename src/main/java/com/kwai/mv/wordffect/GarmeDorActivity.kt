package com.kwai.mv.wordffect

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.res.BaseFragmentActivity
import app.diary.decor.AppUtils
import app.v1.sticker.ProjectConfig
import app.base.main.wordffect.ProviderLayouts
import app.base.main.wordffect.ProviderViewIds
import app.garmedor.ui.GarmeDorFragment
import app.words.random.RandomWordPresenterGroup
import app.garmedor.ui2.GarmeDorController

class GarmeDorActivity : BaseFragmentActivity() {

    val mPresenter: RandomWordPresenterGroup by AppUtils.lazy {
        RandomWordPresenterGroup()
    }

    var wordEffects: ArrayList<ProjectConfig>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The extra must be an ArrayList of ProjectConfig; if it is absent or another type, the
        // safe cast yields null and the activity closes.
        wordEffects =
                intent?.getSerializableExtra("WORDS_EFFECTS") as? ArrayList<ProjectConfig>

        if (wordEffects == null) {
            finish()
            return
        }

        // The layout is set only after the null check, so nothing is inflated for an activity that
        // is finishing.
        setContentView(ProviderLayouts.activity_word_effect)
        /*tell system we can handle the whole layout*/
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val option =
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            // This replaces any earlier system UI flags rather than adding to them.
            window.decorView.systemUiVisibility = option
        }
        mPresenter.bindView(window.decorView)
    }

    override fun onDestroy() {
        super.onDestroy()
        AppUtils.hideKeyboard(window.decorView)
        mPresenter.unbind()
    }

    override fun onResume() {
        super.onResume()

        val controller = GarmeDorController(this)
        val fragment =
                supportFragmentManager.findFragmentById(getContainerId()) as GarmeDorFragment
        controller.garmeDorFragment = fragment

        // The fragment's own copy of the clips, which carries the caps it set, is the one handed
        // back. Safe because it comes from the extra that onCreate found non-null.
        mPresenter.bind(fragment.templates!!, controller)
    }

    override fun createFragment(): Fragment {
        // The fragment reads the words and the category from the extras the editor sent.
        return GarmeDorFragment.factory.create().apply { arguments = intent.extras }
    }

    override fun getContainerId(): Int {
        return ProviderViewIds.container
    }

    override fun getPageName() = "WordsEffect"
}
