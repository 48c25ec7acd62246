package app.binding.view

import android.view.View

import kotlin.reflect.KProperty

/**
 * Resolves a view by id and throws if it is missing
 */
internal class ViewLookup(
    val findViewByID: (Any, Int) -> View?,
    val viewId: Int
) : (Any, KProperty<*>) -> View {
    /**
     * Throws IllegalStateException naming the property when the id resolves to no view.
     */
    override fun invoke(ref: Any, prop: KProperty<*>): View =
        findViewByID(ref, viewId) ?: throw IllegalStateException("View ID $viewId for '${prop.name}' not found.")
}
