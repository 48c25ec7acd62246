/*
 * Drives the favorite toggle on a template row. A click flips the template's relation at once,
 * repaints the button, posts a LoadTarget so other rows showing the template follow, and only then
 * relies on the add or remove request. ToggleCallback undoes the flip if that request errors, and
 * CollectResultHandler handles success. Rows stay in step through the EventBus, so each presenter
 * is registered while bound and unregistered in unbind.
 */
package app.template.favorite

import android.annotation.SuppressLint
import android.widget.ImageView
import app.diary.decor.AppUtils
import app.home.R
import app.launch.LoadTarget
import app.loader.flow.ItemPresenter
import app.loader.flow.ItemViewHolder
import app.log.Analytics
import app.model.MvTemplate
import app.network.response.StringResponse
import app.network.retrofit.SchedulerProvider
import app.res.StringRes
import app.v1.sticker.TemplateApi
import io.reactivex.functions.Consumer
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

// relation 2 marks a favorited template, 0 a template that is not favorited
class FavoriteButtonPresenter : ItemPresenter<MvTemplate>() {
    private val mFavoriteView by AppUtils.lazyView<ImageView>(this, R.id.favorite_view)

    @SuppressLint("CheckResult")
    override fun onBind() {
        // Registered here and unregistered in unbind, so state changes posted by other rows
        // reach this one while it is bound.
        EventBus.getDefault().register(this)
        // The template is read from model when the click happens, so a recycled row acts on the
        // template it currently shows.
        mFavoriteView.setOnClickListener {
            val template = model!!
            if (template.relation == 2) {
                val callback = ToggleCallback<Throwable>(template = template)
                TemplateApi.removeFavorite(template.templateId)
                    .observeOn(SchedulerProvider.mainScheduler)
                    .subscribe(CollectResultHandler.CANCEL_HANDLER, callback)

                // Set without waiting for the response: a favorited template (2) shows unselected
                // at once and only returns to 2 if ToggleCallback receives an error.
                template.relation = 0
                EventBus.getDefault().post(LoadTarget(template, null, false))
                Analytics.reporter.logEvent(
                    "Click",
                    "CollectCancel",
                    mapOf("templateId" to model!!.templateId)
                )
            } else {
                // Mode 1 tells ToggleCallback an add is in flight, so an error resets relation to
                // 0; the removal branch uses the default mode 0.
                val callback = ToggleCallback<Throwable>(1, template)
                TemplateApi.addFavorite(template.templateId)
                    .observeOn(SchedulerProvider.mainScheduler)
                    .subscribe(CollectResultHandler.COLLECT_HANDLER, callback)

                template.relation = 2
                EventBus.getDefault().post(LoadTarget(template, null, true))
                Analytics.reporter.logEvent(
                    "Click", "Collect", mapOf(
                        "templateId" to model!!.templateId
                    )
                )
            }
            updateFavoriteState(template)
        }
    }

    override fun unbind() {
        super.unbind()
        EventBus.getDefault().unregister(this)
    }

    override fun onBind(model: MvTemplate, context: ItemViewHolder.ItemContext) {
        updateFavoriteState(model)
    }

    fun updateFavoriteState(model: MvTemplate) {
        // Selected exactly when relation is 2; 0 or any other value shows the button unselected.
        mFavoriteView.isSelected = model.relation == 2
    }

    private class CollectResultHandler<T : Any> private constructor(private val mode: Int) :
        Consumer<T> {

        /**
         * Called on the main scheduler with the request's result: mode 0 (removal) only casts it
         * to StringResponse, and mode 1 (add) also shows the collect reminder toast.
         */
        override fun accept(value: T) {
            when (mode) {
                0 -> StringResponse::class.java.cast(value)
                1 -> {
                    StringResponse::class.java.cast(value)
                    AppUtils.showToastById(StringRes.collect_template_remind)
                }
                else -> throw NullPointerException()
            }
        }

        companion object {
            val CANCEL_HANDLER = CollectResultHandler<Any>(0)
            val COLLECT_HANDLER = CollectResultHandler<Any>(1)
        }
    }

    // Restores the previous favorite state when the request fails
    private class ToggleCallback<T : Any>(private val mode: Int = 0, private val template: Any) :
        Consumer<T> {

        /**
         * Mode 0 means a removal failed, so relation goes back to 2; mode 1 means an add failed,
         * so it goes back to 0. Either way a matching LoadTarget is posted so rows showing the
         * template repaint.
         */
        override fun accept(value: T) {
            when (mode) {
                0 -> {
                    Throwable::class.java.cast(value)
                    template as MvTemplate
                    template.relation = 2
                    EventBus.getDefault().post(LoadTarget(template, null, true))
                    return
                }
                1 -> {
                    Throwable::class.java.cast(value)
                    template as MvTemplate
                    template.relation = 0
                    EventBus.getDefault().post(LoadTarget(template, null, false))
                    return
                }
                else -> throw NullPointerException()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(target: LoadTarget) {
        // Only events whose getTimestamp() equals this row's templateId get through.
        if (model?.templateId != target.getTimestamp()) {
            return
        }
        // enabled true maps to relation 2 and false to 0, matching the LoadTarget posted on click
        // and by ToggleCallback.
        if (target.enabled) {
            this.model!!.relation = 2
        } else {
            this.model!!.relation = 0
        }
        updateFavoriteState(model!!)
    }
}
