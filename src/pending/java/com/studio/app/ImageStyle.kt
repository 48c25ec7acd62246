package com.studio.app

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import app.diary.decor.AppUtils

/**
 * Look of template covers: the corner radius and the plain placeholder shown while a cover loads
 * or after it fails.
 */
object ImageStyle {
    private const val PLACEHOLDER_COLOR = 0xFFE4E6EB.toInt()

    @JvmStatic
    fun getCornerRadius(): Int = AppUtils.dpToPx(4f)

    @JvmStatic
    fun getPlaceHolder(context: Context?): Drawable = GradientDrawable().apply {
        setColor(PLACEHOLDER_COLOR)
        cornerRadius = getCornerRadius().toFloat()
    }
}
