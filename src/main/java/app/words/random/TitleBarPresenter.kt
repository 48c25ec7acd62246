/*
 * Wires the title bar's end button to apply the edited words and close the screen, and shows or
 * hides that button from GarmeDorStateEvent. On click, it logs how many words were edited and
 * copies each word's text onto the text clip whose name matches the word's key. It then renders a
 * fresh thumbnail for that clip, posts the updated list and finishes the activity. EventBus events
 * are only received between onAttach and onDetach.
 */
package app.words.random

import android.view.View
import app.diary.decor.lazyView
import app.effect.edit.model.ItemListEvent
import app.provider.R
import app.music.lyric.TextImageRenderer
import app.ui.binding.AdapterBase
import app.v1.sticker.ProjectConfig
import app.garmedor.event.GarmeDorStateEvent
import app.garmedor.log.GarmeDorLogger
import app.garmedor.model.WordModel
import app.garmedor.ui2.GarmeDorController
import com.kwai.mv.widget.MvTitleBar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TitleBarPresenter : AdapterBase<Any?, GarmeDorController>() {
    private val mTitleBar: MvTitleBar by lazyView(R.id.title_bar)

    override fun onBind(elements: Any?, controller: GarmeDorController) {
        // The bound elements are held by the listener and read only when the button is clicked.
        mTitleBar.setEndViewClickListener(TitleBarClickListener(controller, elements))
    }

    override fun onAttach() {
        EventBus.getDefault().register(this)
    }

    override fun onDetach() {
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: GarmeDorStateEvent) {
        if (event.enabled) {
            mTitleBar.setEndViewVisible(View.VISIBLE)
        } else {
            mTitleBar.setEndViewVisible(View.INVISIBLE)
        }
    }

    class TitleBarClickListener(val controller: GarmeDorController, val elements: Any?) : View.OnClickListener {
        override fun onClick(view: View?) {

            // The page items are cast to a list of WordModel and the bound elements to a list of
            // ProjectConfig, so other types fail here.
            val list = controller.garmeDorFragment.pageList!!.items as ArrayList<WordModel>
            val mData = elements as ArrayList<ProjectConfig>

            // Counts edited words for the finish log. For example, 5 words with 2 changed gives
            // reportTextEditFinish(5, 2).
            var count = 0
            for (word: WordModel in list) {
                if (word.edited) {
                    count++
                }
            }

            GarmeDorLogger.instance.reportTextEditFinish(list.size, count)

            for (element: ProjectConfig in mData) {
                if (element.sticker != null) {
                    if (element.sticker!!.isText) {
                        for (word: WordModel in list) {
                            // Words are matched to their text clips by the clip's name, which each
                            // word keeps as its key. If several words match, the last one written
                            // wins.
                            if (word.key == element.name) {
                                // Runs of two or more whitespace characters and any line breaks
                                // each become one space, so "a\nb  c" becomes "a b c".
                                element.sticker!!.text = Regex("(\\s\\s+|\r\n|\n\r|\r\r|\n\n|\r|\n)").replace(word.text, " ")
                                // Waits for the first rendered image before continuing, so the
                                // click does not return until each matching clip is rendered.
                                element.thumbnailFile = TextImageRenderer(element.sticker).render().blockingFirst()
                            }
                        }
                    }
                }
            }
            // Posts the same list object whose clips were just changed.
            EventBus.getDefault().post(ItemListEvent(mData))

            // Closes the screen right after posting.
            controller.activity.finish()
        }
    }
}
