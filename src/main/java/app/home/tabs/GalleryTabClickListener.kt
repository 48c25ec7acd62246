/*
 * Forwards clicks on the gallery tab view to GalleryTabHandler's static click routine for the
 * handler it holds.
 */
package app.home.tabs

import android.view.View

class GalleryTabClickListener(
    val tabHandler: GalleryTabHandler
) : View.OnClickListener {
    
    override fun onClick(view: View) {
        GalleryTabHandler.onGalleryTabClick(tabHandler)
    }
}
