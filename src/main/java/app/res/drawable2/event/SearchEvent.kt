package app.res.drawable2.event

/**
 * Posted by the search result list when a load finishes: whether the list is empty.
 */
class SearchEvent(val isEmpty: Boolean)
