/*
 * Empty marker interface with no members to implement.
 */
package app.render.effect;

public interface Marker {

}
