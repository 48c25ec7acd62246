/*
 * Holds a MusicEffectOwner as the fragment's show listener, with no members.
 */
package a.a.a.musiceffect

import app.dialog.SlideUpFragment

class PresetClickBinder(val owner: MusicEffectOwner) : SlideUpFragment.ShowListener {
}
