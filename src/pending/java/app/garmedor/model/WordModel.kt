package app.garmedor.model

import android.net.Uri
import java.io.File
import java.io.Serializable

/**
 * One editable text of a template on the word-effect page: the picture it sits on (path, width,
 * height), the text, its 1-based position in the list, whether the user edited it, and how many
 * characters fit in its box.
 */
class WordModel(
    val path: String,
    val key: String?,
    var text: String,
    val width: Int,
    val height: Int,
    var position: Int,
    var edited: Boolean,
    val maxLength: Int
) : Serializable {

    /** The number shown beside the text: its position in the list. */
    val number: Int
        get() = position

    /** Characters this item takes from a random text. */
    val textCount: Int
        get() = maxLength

    /** The picture behind the text, loaded from its file. */
    fun imageUrl(): String = if (path.isEmpty()) path else Uri.fromFile(File(path)).toString()

    /** The text as it fits the box. */
    fun displayText(): String = if (text.length > maxLength) text.substring(0, maxLength) else text

    fun updateText(newText: String) {
        text = newText
    }
}
