/*
 * Drives a favorite toggle for an MvTemplate with an optimistic update. A click flips relation
 * locally, posts a LoadTarget and sends the add or remove request, and a failed request rolls
 * relation back and posts again. Every attached card showing the same template receives these
 * events on the main thread and redraws its toggle, so copies of one template stay in step.
 */
package app.feed.card

import app.diary.decor.AppUtils
import app.launch.LoadTarget
import app.loader.flow.ItemPresenter
import app.loader.flow.ItemViewHolder
import app.model.MvTemplate
import app.network.response.StringResponse
import app.network.retrofit.SchedulerProvider
import app.res.StringRes
import app.res.drawable2.ViewIds
import app.v1.sticker.TemplateApi
import android.annotation.SuppressLint
import android.widget.ImageView
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class FavoriteCard : ItemPresenter<MvTemplate>() {

    private val favoriteView by AppUtils.lazyView<ImageView>(this, ViewIds.favorite_view)

    // A favorite status of 2 marks a favorited template, 0 an unmarked one.
    fun updateFavorite(template: MvTemplate) {
        favoriteView.isSelected = template.relation == 2
    }

    @SuppressLint("CheckResult")
    override fun onAttach() {
        // Registers for LoadTarget events; onDetach unregisters this, so only started cards
        // get them.
        EventBus.getDefault().register(this)
        // The listener reads the model at click time, so a model must be bound by then. The Rx
        // subscription is neither kept nor disposed here.
        favoriteView.setOnClickListener {
            val template = getModel()!!
            if (template.relation == 2) {
                TemplateApi.removeFavorite(template.templateId)
                    .observeOn(SchedulerProvider.mainScheduler)
                    .subscribe(
                        ActionResultConsumer.unfavoriteConsumer,
                        FavoriteRollbackConsumer(0, template)
                    )

                // The local change and the event happen right after subscribing, before any
                // response arrives; FavoriteRollbackConsumer(0) restores 2 if the removal fails.
                template.relation = 0
                EventBus.getDefault().post(LoadTarget(template, null, false))
            } else {
                TemplateApi.addFavorite(template.templateId)
                    .observeOn(SchedulerProvider.mainScheduler)
                    .subscribe(
                        ActionResultConsumer.favoriteConsumer,
                        FavoriteRollbackConsumer(1, template)
                    )
                template.relation = 2

                EventBus.getDefault().post(LoadTarget(template, null, true))
            }
            updateFavorite(template)
        }
    }

    override fun onDetach() {
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: LoadTarget) {
        // Events for other templates are ignored. This card also receives the events it posts
        // itself, and those simply reapply the same value.
        if (getModel()?.templateId != event.getTimestamp()) {
            return
        }
        getModel()!!.relation = if (event.enabled)
            2
        else
            0

        updateFavorite(getModel()!!)

    }

    override fun onBind(template: MvTemplate, context: ItemViewHolder.ItemContext?) {
        updateFavorite(template)
    }

    /**
     * Success handlers are chosen by index: 0, for removal, only casts the response, and 1, for
     * adding, also shows a toast. The two companion instances are shared by all cards.
     */
    private class ActionResultConsumer private constructor(private val index: Int) :
        io.reactivex.functions.Consumer<Any> {

        override fun accept(value: Any) {
            when (index) {
                0 -> {
                    value as StringResponse
                }
                1 -> {
                    value as StringResponse
                    AppUtils.showToastById(StringRes.collect_template_remind)
                }
                else -> throw NullPointerException()
            }
        }

        companion object {
            val unfavoriteConsumer = ActionResultConsumer(0)
            val favoriteConsumer = ActionResultConsumer(1)
        }
    }

    // Rolls the favorite status back when the request fails.
    private class FavoriteRollbackConsumer(
        private val index: Int,
        private val model: MvTemplate?
    ) : io.reactivex.functions.Consumer<Any> {

        /**
         * Index 0 follows a failed removal and restores 2, while index 1 follows a failed add and
         * restores 0. Each posts a LoadTarget so other cards undo the change too.
         */
        override fun accept(value: Any) {
            when (index) {
                0 -> {
                    value as Throwable
                    model!!.relation = 2
                    EventBus.getDefault()
                        .post(LoadTarget(model, null, true))
                }
                1 -> {
                    value as Throwable
                    model!!.relation = 0
                    EventBus.getDefault().post(LoadTarget(model!!, null, false))
                }
                else -> throw NullPointerException()
            }
        }
    }
}
