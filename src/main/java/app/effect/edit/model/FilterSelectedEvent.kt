/*
 * Posted by EffectListFragment when the selection moves to another filter.
 */
package app.effect.edit.model

class FilterSelectedEvent(
    val filterId: Long,
    val dirName: String?
)
