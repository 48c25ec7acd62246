package app.profile.avatar

import y.a.t.e

object NonEmptyStringFilter : e<String> {
    override fun b(t: String): Boolean {
        // Only empty strings are rejected; whitespace-only strings still pass.
        return t.isNotEmpty()
    }
}
