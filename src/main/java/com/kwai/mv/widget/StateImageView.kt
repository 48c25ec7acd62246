/*
 * An image view that wraps its images in ButtonStateDrawable or CheckableStateDrawable. When no
 * src is set in XML, it builds the drawable from the normal and select attributes. Both together
 * give a checkable drawable, normal alone gives a button drawable, and neither leaves the view
 * empty. Every non-null drawable set later through setImageDrawable is wrapped in a button
 * drawable.
 */
package com.kwai.mv.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import app.ui.drawable.ButtonStateDrawable
import app.ui.drawable.CheckableStateDrawable
import app.shared.main.resources.StyleableIds

class StateImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

  init {
    // init runs after the AppCompatImageView constructor has applied any src, and that src was
    // already wrapped by the override below, so the custom attributes are read only when no src
    // was given.
    if (drawable == null) {
      context.obtainStyledAttributes(attrs, StyleableIds.StateImageView).apply {
        val normalDrawable: Drawable? = getDrawable(StyleableIds.StateImageView_sivNormalSrc)
        val selectDrawable: Drawable? = getDrawable(StyleableIds.StateImageView_sivSelectSrc)
        if (normalDrawable != null && selectDrawable != null) {
          // Calling super directly keeps the checkable drawable from being wrapped again by the
          // override below.
          super@StateImageView.setImageDrawable(CheckableStateDrawable(normalDrawable, selectDrawable))
        } else if (normalDrawable != null) {
          super@StateImageView.setImageDrawable(ButtonStateDrawable(normalDrawable, 0, 0, true))
        }
        recycle()
      }
    }
  }

  override fun setImageDrawable(drawable: Drawable?) {
    val d = if (drawable != null) {
      // A null drawable is passed through unwrapped, which clears the image.
      ButtonStateDrawable(drawable, 0, 0, true)
    } else drawable
    super.setImageDrawable(d)
  }
}
