package com.kwai.widget.viewpager

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

/**
 * The profile's tab pager. Its callers put the pages in reverse order themselves in a right-to-left
 * layout, so it pages as a plain ViewPager.
 */
class RtlViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewPager(context, attrs)
