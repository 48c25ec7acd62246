/*
 * Shows one music category page, taking the category id and title from the launch intent built by
 * createIntent. It hands these to a MusicHeaderAdapter, which is created on the content view,
 * bound once in onCreate and destroyed in onDestroy.
 */
package com.kwai.mv.music.category

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.res.BaseActivity
import app.main.core.music.LayoutRes
import app.music.list.header.MusicHeaderAdapter
import app.music.model.MusicRef

class MusicCategoryActivity : BaseActivity() {

    /**
     * createIntent is the way to launch this screen, because onCreate reads exactly these two
     * extras back.
     */
    companion object Navigator {
        private const val KEY_CATEGORY_ID = "KEY_CATEGORY_ID"
        private const val KEY_TITLE = "KEY_TITLE"

        fun createIntent(context: Context, categoryId: Long, title: String): Intent {
            return Intent(context, MusicCategoryActivity::class.java).apply {
                putExtra(KEY_CATEGORY_ID, categoryId)
                putExtra(KEY_TITLE, title)
            }
        }
    }

    private var categoryId: Long = -1
    private var title: String = ""

    /**
     * Built lazily, so it captures categoryId and title only on first use; that first use must
     * come after they are read from the intent, or it keeps -1 and an empty title.
     */
    private val mPresenter: MusicHeaderAdapter by lazy {
        MusicHeaderAdapter(categoryId, title)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.activity_category_music)

        // Without the extra the id stays -1, the same value as the field's default.
        categoryId = intent.getLongExtra(KEY_CATEGORY_ID, -1)
        title = intent.getStringExtra(KEY_TITLE)

        val reference = MusicRef(this)
        // This is the adapter's first access, which is why it follows the two intent reads above.
        mPresenter.create(window.decorView)
        mPresenter.bind(Any(), reference)
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.destroy()
    }

    override fun getPageName(): String = "MUSIC_CATEGORY"
}
