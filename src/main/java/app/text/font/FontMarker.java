/*
 * Declares a marker interface that has no members.
 */
package app.text.font;

public interface FontMarker {}
