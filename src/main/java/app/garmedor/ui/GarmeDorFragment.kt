/*
 * Shows text templates as a one-page list of WordModel items whose text can be refilled with
 * random text from the server. onCreate reads the category id and the templates from the
 * arguments, pairs each text template with a picture template and stores the built items in
 * garmeDorItems. createDataLoader must run after that, because it hands those items to
 * GarmeDorPageList. GarmeDorAdapter renders the items, GarmeDorViewState shows a blocking dialog
 * while refreshing, and state changes and errors are announced on EventBus as GarmeDorStateEvent.
 */
package app.garmedor.ui

import android.os.Bundle
import android.view.View
import app.diary.decor.AppUtils
import app.feed.list.BaseListFragment
import app.loader.flow.BaseItemAdapter
import app.loader.pager.PagingController
import app.loader.view.ViewState
import app.v1.sticker.ProjectConfig
import app.v1.sticker.StickerItem
import app.garmedor.R
import app.garmedor.event.GarmeDorStateEvent
import app.garmedor.model.WordModel
import app.garmedor.model.builder.GarmeDorItemFactory
import androidx.recyclerview.widget.RecyclerView
import org.greenrobot.eventbus.EventBus

class GarmeDorFragment : BaseListFragment<WordModel>() {
    /**
     * Built in onCreate and served as the first page; it stays null until then, and
     * createDataLoader throws if it is still null.
     */
    var garmeDorItems: kotlin.collections.ArrayList<WordModel>? = null
    /**
     * Assigned only in createDataLoader, so pageList and fillRandomWords throw if they are used
     * before that.
     */
    lateinit var mGarmeDorPageList: GarmeDorPageList
    var templates: kotlin.collections.ArrayList<ProjectConfig>? = null
    var categoryId: Long = 0

    class GarmeDorFragmentFactory {
        fun create(): GarmeDorFragment {
            return GarmeDorFragment()
        }
    }

    companion object {
        val factory = GarmeDorFragmentFactory()

        fun newInstance(): GarmeDorFragment = factory.create()
    }

    /** The page list that serves the words; set up by createDataLoader. */
    val pageList: GarmeDorPageList?
        get() = mGarmeDorPageList

    /** The list view the words are shown in. */
    val contentView: RecyclerView?
        get() = recyclerView

    /**
     * Loads random texts for every word: pages after the first fetch them from the server.
     */
    fun fillRandomWords() {
        mGarmeDorPageList.refresh()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_garmedor
    }

    override fun hasPullRefresh(): Boolean {
        return false
    }

    override fun useDefaultPlugins(): Boolean {
        return false
    }

    override fun createStatusView(): ViewState {
        return GarmeDorViewState(this)
    }

    override fun onStateChanged(isFirstLoading: Boolean, isRefreshing: Boolean) {
        super.onStateChanged(isFirstLoading, isRefreshing)
        // Posts true after each state change, while onError posts false.
        EventBus.getDefault().post(GarmeDorStateEvent(true))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing arguments bundle throws here; a missing CATEGORY_ID key yields 0.
        categoryId = arguments?.getLong("CATEGORY_ID", 0) ?: throw NullPointerException()
        // A missing value, or one that is not an ArrayList, leaves templates null, and the branch
        // below then finishes the activity.
        templates = arguments?.getSerializable("WORDS_EFFECTS",) as? kotlin.collections.ArrayList<ProjectConfig>

        templates?.let {
            val sortedTemplates: kotlin.collections.ArrayList<ProjectConfig> =
                kotlin.collections.ArrayList()
            val unsortedTemplates: kotlin.collections.ArrayList<ProjectConfig> =
                kotlin.collections.ArrayList()
            val list: kotlin.collections.ArrayList<WordModel> = kotlin.collections.ArrayList()

            // Text stickers go to sortedTemplates; every other template, including one without a
            // sticker, becomes a picture candidate.
            for (projectConfig in it) {
                val sticker: StickerItem? = projectConfig.sticker
                if (sticker != null && sticker.isText) {
                    // A zero runtimeFlag is replaced by the text length, because
                    // GarmeDorItemFactory caps the character budget at runtimeFlag; for the text
                    // "hello" the cap becomes 5.
                    if (sticker.runtimeFlag == 0) {
                        sticker.runtimeFlag = sticker.text.length
                    }
                    sortedTemplates.add(projectConfig)
                } else {
                    unsortedTemplates.add(projectConfig)
                }
            }

            var index = 0
            for (textTemplate in sortedTemplates) {
                // Positions are 1-based and count every text template, matched or not: if the
                // second of three finds no picture, the items get positions 1 and 3.
                val position: Int = index + 1
                if (index < 0) {
                    throw ArithmeticException("Index overflow has happened.");
                }
                // Prefer a picture template whose visible time matches or overlaps the text template's
                val word = run {
                    // Matching uses only the text template's first keyframe range, and only when
                    // that range has both a start and an end; otherwise the fallback below
                    // applies.
                    textTemplate.keyFrames?.let { fList ->
                        if (fList.isNotEmpty()) {
                            val firstRange = fList[0]
                            if (firstRange.size >= 2) {
                                val start = firstRange[0]
                                val end = firstRange[1]
                                // First pass: the first picture range with the same start or the
                                // same end wins, for example text [2,5] with picture [2,8].
                                for (pictureTemplate in unsortedTemplates) {
                                    for (range in pictureTemplate.keyFrames) {
                                        if (start == range[0] || end == range[1]) {
                                            return@run GarmeDorItemFactory.instance.buildItem(textTemplate, pictureTemplate)
                                        }
                                    }
                                }
                                // Second pass, reached only when no exact match exists: the text's
                                // start lies in (rangeStart, rangeEnd] or its end lies in
                                // (rangeStart, rangeEnd). Text [2,5] matches picture [0,4] because
                                // 2 lies in (0,4].
                                for (pictureTemplate in unsortedTemplates) {
                                    for (range in pictureTemplate.keyFrames) {
                                        if (start > range[0] && start <= range[1] || end > range[0] && end < range[1]) {
                                            return@run GarmeDorItemFactory.instance.buildItem(textTemplate, pictureTemplate)
                                        }
                                    }
                                }
                            }
                        }
                    }
                    null
                }
                    ?:  textTemplate.sticker.text?.let{
                        if(!AppUtils.isEmptyObject(unsortedTemplates)){
                           GarmeDorItemFactory.instance.buildItem(textTemplate,unsortedTemplates[0])
                        }else{
                            null
                        }
                    }

                if (word != null) {
                    word.position = position
                    list.add(word)
                }
                index = position
            }
            // Served as the first page by GarmeDorPageList.
            garmeDorItems = list
        } ?: let {
            // Without templates the item list is empty and the hosting activity is closed.
            garmeDorItems = kotlin.collections.ArrayList()
            activity!!.finish()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView.addItemDecoration(GarmeDorItemDecoration())
    }

    override fun createDataProvider(): BaseItemAdapter<WordModel> {
        return GarmeDorAdapter()
    }

    /**
     * Must run after onCreate; the page list is also kept in mGarmeDorPageList for pageList and
     * fillRandomWords.
     */
    override fun createDataLoader(): PagingController<*, WordModel> {
        if (garmeDorItems == null) throw NullPointerException()
        mGarmeDorPageList = GarmeDorPageList(garmeDorItems!!,categoryId)
        return mGarmeDorPageList
    }

    override fun onError(isFirstLoading: Boolean, throwable: Throwable) {
        super.onError(isFirstLoading, throwable)
        EventBus.getDefault().post(GarmeDorStateEvent(false))
    }

    /**
     * Replaces the adapter's whole item list and redraws every row, whatever isDiffCompute says.
     */
    override fun updateItems(isDiffCompute: Boolean) {
        dataProvider.setItems(dataLoader.items)
        dataProvider.notifyDataSetChanged()
    }
}
