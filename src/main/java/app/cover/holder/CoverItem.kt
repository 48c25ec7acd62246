/*
 * Item context that carries the activity and gallery fragment given to the holders.
 */
package app.cover.holder

import app.loader.flow.ItemViewHolder
import app.mv.gallery.GalleryFragment
import app.res.BaseActivity

class CoverItem(val template: BaseActivity, val settings: GalleryFragment) : ItemViewHolder.ItemContext()
