/*
 * Wraps an EffectSessionImpl as an avee Marker, adding no members of its own.
 */
package a.a.a.musiceffect

import avee.player.Marker

class EffectSessionAdapter(val session: EffectSessionImpl) : Marker {
}
