/*
 * Runs the music search screen, switching between a saved-history panel and a results fragment.
 * History is kept in UserPrefs as one string joined with ";;;", shown as chips that are rebuilt
 * after each change, and capped at 20 entries, newest first. listShown records which of the two
 * panels is visible: showHistory hides the fragment and performSearch shows it again. Strings sent
 * to searchSubject are debounced in onCreate before they reach SearchKeywordConsumer.
 */
package com.kwai.mv.music.search

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import app.ui.binding.bindView
import app.res.BaseActivity
import app.diary.decor.AppUtils
import app.log.EventTracker
import app.music.page.DrawableRes
import app.main.core.music.LayoutRes
import app.music.page.ViewIds
import app.music.model.MusicRef
import app.music.event.TimedItemEvent
import a.a.a.musicsearch.SearchEditorActionListener
import a.a.a.musicsearch.SearchKeywordConsumer
import a.a.a.musicsearch.SearchTextWatcher
import a.a.a.musicsearch.provider.SearchProviderRegistry
import app.network.retrofit.SchedulerProvider
import app.cache2.UserPrefs
import com.google.android.flexbox.FlexboxLayout
import com.kwai.mv.music.search.list.MusicSearchResultFragment
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.MusicSearchClearListener

class MusicSearchActivity : BaseActivity() {

    val etSearch: EditText by bindView(ViewIds.et_search)
    private val mHistoryGroup: Group by bindView(ViewIds.group_history)
    val flexHistory: FlexboxLayout by bindView(ViewIds.flex_history)
    private val mBtnClear: View by bindView(ViewIds.btn_clear)
    val btnClearSearch: View by bindView(ViewIds.btn_clear_search)

    /**
     * Only the last string of a burst arriving within 500 ms gets past the debounce set up in
     * onCreate.
     */
    val searchSubject: Subject<String> by lazy {
        PublishSubject.create<String>()
    }

    /**
     * On first access a fragment tagged "music_list" must already be in the manager, otherwise the
     * cast throws.
     */
    private val mMusicListFragment: MusicSearchResultFragment
            by lazy {
                supportFragmentManager.findFragmentByTag("music_list")
                        as MusicSearchResultFragment
            }

    /**
     * Starts true so that the first showHistory call, made from onPostCreate, really hides the
     * fragment.
     */
    private var listShown = true

    /**
     * Last query passed to performSearch; a repeat of it is ignored while the list is shown.
     */
    var keyword = ""

    /**
     * Created with no looper argument, so it posts to the thread that builds the activity.
     */
    val handler = Handler()

    private val mPresenter by lazy {
        SearchProviderRegistry()
    }

    /**
     * Reads the field when it runs, not when it is posted.
     */
    val searchRunnable = Runnable {
        recordHistory(etSearch.text.toString())
    }

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.activity_search_music)

        etSearch.addTextChangedListener(SearchTextWatcher(this))

        mBtnClear.setOnClickListener(MusicSearchClearListener(0, this))
        btnClearSearch.setOnClickListener(MusicSearchClearListener(1, this))
        etSearch.setOnEditorActionListener(SearchEditorActionListener(this))

        etSearch.requestFocus()
        renderHistory()

        if (getHistory().isEmpty()) {
            mHistoryGroup.visibility = View.GONE
        } else {
            mHistoryGroup.visibility = View.VISIBLE
        }

        // For example, "a", "ab" and "abc" typed within 500 ms deliver only "abc", and the
        // consumer runs on the main scheduler.
        searchSubject.debounce(/* time = */ 500L, TimeUnit.MILLISECONDS)
                .compose(bindToLifecycle<String>())
                .observeOn(SchedulerProvider.mainScheduler)
                .subscribe(SearchKeywordConsumer<String>(this))

        val reference = MusicRef(this)
        mPresenter.create(findViewById(ViewIds.root_view))
        mPresenter.bind(Any(), reference)

        // Paired with unregister in onDestroy; EventBus rejects registering the same subscriber
        // twice.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super<BaseActivity>.onDestroy()
        mPresenter.destroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: TimedItemEvent) {
        // Only a -3 category id is handled; any other event is ignored.
        when (event.categoryId) {
            -3L -> {
                hideKeyboard()
            }
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Runs after onCreate has set the content, so the fragment lookup and the history group
        // are both ready.
        showHistory()
    }

    /**
     * Only the stored string and the group's visibility change here; the chips in flexHistory stay
     * until renderHistory runs again.
     */
    fun clearHistory() {
        UserPrefs.searchHistory = ""
        mHistoryGroup.visibility = View.GONE
    }

    private fun getHistory(): List<String> {
        // "rock;;;jazz" gives [rock, jazz]; an empty preference splits to [""], which the filter
        // turns into an empty list.
        return UserPrefs.searchHistory.split(";;;").filter { it.isNotBlank() }
    }

    fun hideKeyboard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(etSearch.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    private fun showHistory() {
        if (!listShown) {
            return
        }
        // Calls the fragment's onPause by hand; performSearch makes the matching onResume call
        // when it shows the fragment again.
        mMusicListFragment.onPause()
        val transaction = supportFragmentManager.beginTransaction()
        transaction.hide(mMusicListFragment)
        transaction.commit()

        listShown = false

        if (getHistory().isEmpty()) {
            mHistoryGroup.visibility = View.GONE
        } else {
            mHistoryGroup.visibility = View.VISIBLE
        }
    }

    private fun renderHistory() {
        // Clears the old chips first, so a rebuild never shows an entry twice.
        flexHistory.removeAllViews()
        getHistory().forEach {
            TextView(this)
                    .run {
                        text = it
                        setTextColor(Color.WHITE)
                        textSize = 14f
                        setBackgroundResource(DrawableRes.ic_search_result)
                        setPadding(AppUtils.dpToPx(14f), AppUtils.dpToPx(6f),
                                AppUtils.dpToPx(14f), AppUtils.dpToPx(9f))
                        minWidth = AppUtils.dpToPx(30f)
                        gravity = Gravity.CENTER
                        layoutParams = FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT)
                                .apply {
                                    marginEnd = AppUtils.dpToPx(12f)
                                    bottomMargin = AppUtils.dpToPx(12f)
                                }
                        this
                    }
                    .also { flexHistory.addView(it) }
                    .setOnClickListener { view ->
                        recordHistory(it)
                        etSearch.setText(it, TextView.BufferType.EDITABLE)
                        etSearch.setSelection(it.length)
                        hideKeyboard()
                        performSearch(it)
                    }
        }
    }

    /**
     * A blank item is ignored, and an existing copy is moved to the front rather than added again.
     * For example, [a, b, c] plus "b" gives [b, a, c]; with 20 entries, a new item makes 21 and
     * the oldest is dropped.
     */
    fun recordHistory(item: String) {
        if (item.isBlank()) {
            return
        }
        val oldList = getHistory()
        val newList = ArrayList(oldList)
        newList.remove(item)
        newList.add(0, item)
        // keep at most 20 entries, newest first
        val newHistory =
                if (20 < newList.size) {
                    newList.filterIndexed { index, _ ->
                        index < 20
                    }.toList()
                } else {
                    newList.toList()
                }
        UserPrefs.searchHistory =
                newHistory.joinToString(";;;")
        renderHistory()
    }

    fun performSearch(query: String) {
        // An empty or blank query goes back to the history panel instead of searching.
        if (query.isBlank()) {
            showHistory()
            return
        }

        // A repeat is ignored only while the list is visible, so the same text entered from the
        // history panel still reopens the list and searches again.
        if (query == this.keyword && listShown) {
            return
        }
        EventTracker.reportSearchMusic(query)
        this.keyword = query

        // The history group becomes INVISIBLE here, not GONE, so it keeps its space in the layout.
        if (!listShown) {
            mMusicListFragment.onResume()
            val transaction = supportFragmentManager.beginTransaction()
            transaction.show(mMusicListFragment)
            transaction.commit()

            listShown = true

            mHistoryGroup.visibility = View.INVISIBLE
        }
        // Every query that gets past the checks above is passed to the fragment, whether or not
        // the list was already shown.
        mMusicListFragment.setSearchKeyword(query)
    }

    override fun getPageName(): String {
        return "MUSIC_SEARCH"
    }
}
