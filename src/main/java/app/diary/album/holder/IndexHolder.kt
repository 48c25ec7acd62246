/*
 * Wraps a single read-only Int index in a small class.
 */
package app.diary.album.holder

class IndexHolder(val index:Int)
