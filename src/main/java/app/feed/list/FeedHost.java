/*
 * Marker interface with no members, implemented by BaseListFragment.
 */
package app.feed.list;

public interface FeedHost {

}
