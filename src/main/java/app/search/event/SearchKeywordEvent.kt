package app.search.event

/**
 * Posted when a search tag is tapped: the keyword to search for.
 */
class SearchKeywordEvent(val keyword: String)
