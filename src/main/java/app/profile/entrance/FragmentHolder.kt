/*
 * Carries the hosting fragment, whose activity the presenters use to show phone login.
 */
package app.profile.entrance

import app.base.fragment.BaseHiddenAwareFragment

class FragmentHolder(val fragment: BaseHiddenAwareFragment)
