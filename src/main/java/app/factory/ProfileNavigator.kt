/*
 * Marker interface extending LazyService with no members of its own.
 */
package app.factory

import app.util2.LazyService

interface ProfileNavigator : LazyService {
}
