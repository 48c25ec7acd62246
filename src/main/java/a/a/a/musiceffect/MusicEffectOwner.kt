/*
 * Declares an empty interface for the owner given to the binders and the scroll tracker.
 */
package a.a.a.musiceffect

interface MusicEffectOwner {
}
