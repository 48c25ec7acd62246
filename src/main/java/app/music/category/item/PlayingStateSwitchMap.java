/*
 * An empty final class: it declares no fields, constructors or methods.
 */
package app.music.category.item;

public final class PlayingStateSwitchMap {
}
