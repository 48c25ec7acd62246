/*
 * Rx predicate that passes only strings with at least one character.
 */
package app.profile.avatar

import io.reactivex.functions.Predicate

object NonEmptyStringFilter : Predicate<String> {
    override fun test(t: String): Boolean {
        return t.isNotEmpty()
    }
}
