/*
 * Holds a MusicEffectOwner and serves as the fragment's Host, with no members.
 */
package a.a.a.musiceffect

class FragmentCallbackBinder(val owner: MusicEffectOwner) : MusicEffectFragment.Host {
}
