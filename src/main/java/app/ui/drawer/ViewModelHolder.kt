/*
 * Carries the hosting fragment, so drawer items and click listeners can reach its activity.
 */
package app.ui.drawer

import app.base.fragment.BaseHiddenAwareFragment

class ViewModelHolder(val host: BaseHiddenAwareFragment)
