/*
 * Reports each bound template to EventTracker as a template selection.
 */
package app.cover.holder

import app.log.EventTracker
import app.model.MvTemplate
import app.ui.binding.AdapterBase

class TrackingHolder : AdapterBase<MvTemplate, CoverItem>() {
    override fun bind(media: MvTemplate, extra: CoverItem) {
        EventTracker.reportSelectTemplate(media)
    }
}
