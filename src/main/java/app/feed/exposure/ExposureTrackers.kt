/*
 * Factory helpers that pair an ExposureTracker with an ExposureDetector on a RecyclerView.
 */
package app.feed.exposure

import androidx.recyclerview.widget.RecyclerView
import app.feed.list.BaseListFragment

class ExposureTrackers {
    companion object {
        fun <T : Trackable> attachToFragment(fragment: BaseListFragment<*>, callback: ExposureCallback<T>, eager: Boolean = false) {
            val recyclerView = fragment.recyclerView
            val tracker = ExposureTracker<T>(callback, eager, null)
            // The cast is unchecked, since the detector passes items typed only as Trackable.
            ExposureDetector(tracker as ExposureTracker<Trackable>).attachTo(recyclerView!!)
            // Only non-eager trackers, which wait for image loads, are kept in the data provider's
            // savedStates.
            if (!eager)
                fragment.getDataProvider().savedStates.put(666, tracker)
        }

        fun <T : Trackable> createTracker(recyclerView: RecyclerView, callback: ExposureCallback<T>, eager: Boolean, options: ExposureOptions?): ExposureTracker<T> {
            val tracker = ExposureTracker<T>(callback, eager, options)
            ExposureDetector(tracker as ExposureTracker<Trackable>).attachTo(recyclerView)
            return tracker
        }
    }
}
