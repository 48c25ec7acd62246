/*
 * Looks up viewId in the host's activity each time it is invoked and returns null when no such
 * view exists.
 */
package app.ui.binding

import android.view.View

internal class ViewByIdLazy(private val host: AdapterBase<*, *>, private val viewId: Int) : () -> View? {
    override fun invoke(): View? {
        return host.activity.findViewById(viewId)
    }
}
