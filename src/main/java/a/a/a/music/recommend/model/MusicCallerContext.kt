/*
 * Holds the host activity and fragment that the music presenters receive when bound.
 */
package a.a.a.music.recommend.model

import app.res.BaseActivity
import app.base.fragment.BaseHiddenAwareFragment

class MusicCallerContext(
	@JvmField val activity: BaseActivity,
	val fragment: BaseHiddenAwareFragment
)
