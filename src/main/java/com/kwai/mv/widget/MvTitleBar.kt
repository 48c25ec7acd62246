/*
 * A title bar view with a start image button, an end image button and a title text, all set from
 * XML attributes. The init block reads the two drawables, the title and a layout choice from the
 * styled attributes. onFinishInflate inflates one of two child layouts into this view, finds the
 * three children and applies those values. The setters use the found children, so they work only
 * after inflation has finished.
 */
package com.kwai.mv.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import app.ui.ids.DesignResources
import app.shared.main.resources.StyleableIds
import app.shared.main.resources.ViewIds
import app.shared.main.widget.BackClickListener

class MvTitleBar @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    RelativeLayout(context, attrs, defStyleAttr) {

  private lateinit var mStartView: StateImageView
  private lateinit var mEndView: StateImageView
  private lateinit var mTitleView: TextView
  private var startDrawable: Drawable? = null
  private var endDrawable: Drawable? = null
  private var title: CharSequence? = null
  /**
   * This defaults to true when the attribute is absent, which selects the compat layout.
   */
  private var supportIntel: Boolean = false

  init {
    val ta = context.obtainStyledAttributes(attrs, StyleableIds.MvTitleBar)
    startDrawable = ta.getDrawable(StyleableIds.MvTitleBar_mtbStartDrawable)
    endDrawable = ta.getDrawable(StyleableIds.MvTitleBar_mtbEndDrawable)
    title = ta.getString(StyleableIds.MvTitleBar_mtbTitle)
    supportIntel = ta.getBoolean(StyleableIds.MvTitleBar_mtbIsSupportIntel, true)
    // Recycling releases the typed array; its values were copied into fields for use in
    // onFinishInflate.
    ta.recycle()
  }

  override fun onFinishInflate() {
    super.onFinishInflate()
    // Both layouts must provide prev_button, next_button and title_view of the types assigned
    // below.
    LayoutInflater.from(context).inflate(if (supportIntel) {
      DesignResources.compat_layout_mv_title_bar
    } else {
      DesignResources.layout_mv_title_bar
    }, this, true)
    mStartView = findViewById(ViewIds.prev_button)
    mStartView.setImageDrawable(startDrawable)
    // By default the start button acts as back, until setStartViewClickListener replaces the
    // listener.
    mStartView.setOnClickListener(BackClickListener(this))

    mEndView = findViewById(ViewIds.next_button)
    // No click listener is set on the end view by default.
    mEndView.setImageDrawable(endDrawable)

    mTitleView = findViewById(ViewIds.title_view)
    mTitleView.text = title
  }

  fun setTitle(title: String) {
    // This looks up the title view again rather than using mTitleView; after inflation both refer
    // to the same view.
    findViewById<TextView>(ViewIds.title_view).text = title
  }

  fun setText(text: CharSequence) {
    mTitleView.text = text
  }

  fun setEndViewClickListener(l: OnClickListener) {
    mEndView.setOnClickListener(l)
  }

  fun setStartViewClickListener(l: OnClickListener) {
    mStartView.setOnClickListener(l)
  }

  /**
   * Takes a View visibility constant such as VISIBLE, INVISIBLE or GONE, not a boolean.
   */
  fun setEndViewVisible(visible: Int) {
    mEndView.visibility = visible
  }
}
