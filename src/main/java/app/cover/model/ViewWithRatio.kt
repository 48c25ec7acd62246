/*
 * Holds a view together with a float ratio, both fixed at construction.
 */
package app.cover.model

import android.view.View

class ViewWithRatio(val view: View, val ratio: Float)
