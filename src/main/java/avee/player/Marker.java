/*
 * Empty type for InternalDataProvider.source, which that class casts to EffectSessionAdapter.
 */
package avee.player;

public interface Marker
{
}
