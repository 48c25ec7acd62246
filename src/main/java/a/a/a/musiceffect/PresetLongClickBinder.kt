/*
 * Holds a MusicEffectOwner as the fragment's config listener, with no members.
 */
package a.a.a.musiceffect

import app.dialog.SlideUpFragment

class PresetLongClickBinder(val owner: MusicEffectOwner) : SlideUpFragment.ConfigListener {
}
