/*
 * Declares no members. FeedPlayHelper implements it with MvTemplate as the model type.
 */
package app.feed.scroll;

public interface ModelSource<MODEL> {
}
