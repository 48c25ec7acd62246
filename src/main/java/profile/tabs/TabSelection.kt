/*
 * Mutable pair of the hosting fragment and the requested tab name, shared between the fragment and
 * its presenters.
 */
package profile.tabs

import app.base.fragment.BaseHiddenAwareFragment

class TabSelection(val host: BaseHiddenAwareFragment, var selectedTab: String)
