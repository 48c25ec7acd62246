/*
 * Marker interface that adds no members of its own to LazyService; ShareController implements it.
 */
package app.factory3

import app.util2.LazyService

interface ShareEventListener : LazyService
