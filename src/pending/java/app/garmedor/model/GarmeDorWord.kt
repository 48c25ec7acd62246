package app.garmedor.model

import a.m.d.d0.c

/**
 * The text of each returned word is joined in order to refill every template's text.
 */
class GarmeDorWord {
    @c("textUrl")
    var textUrl: String? = null
    @c("id")
    var wordId: Int = 0
    @c("text")
    var text: String? = null
}
