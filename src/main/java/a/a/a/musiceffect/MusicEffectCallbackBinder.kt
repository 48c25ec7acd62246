/*
 * Holds a MusicEffectOwner and serves as the fragment's Callback, with no members.
 */
package a.a.a.musiceffect

class MusicEffectCallbackBinder(val owner: MusicEffectOwner) : MusicEffectFragment.Callback {
}
