package app.factory

import app.util2.plugin.LazyService

/**
 * Declares no members of its own; ProfileNavigatorImpl carries the profile operations.
 */
interface ProfileNavigator : LazyService {
}
