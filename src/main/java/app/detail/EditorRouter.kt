/*
 * Marker interface that adds no members of its own to LazyService.
 */
package app.detail

import app.util2.LazyService

interface EditorRouter : LazyService {
}
