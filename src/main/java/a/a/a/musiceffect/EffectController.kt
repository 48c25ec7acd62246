/*
 * Declares an empty interface that EffectSessionImpl implements and createSession returns.
 */
package a.a.a.musiceffect

interface EffectController {

}
