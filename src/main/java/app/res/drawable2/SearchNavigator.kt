/*
 * Marker interface extending LazyService. It declares no members of its own.
 */
package app.res.drawable2

import app.util2.LazyService

interface SearchNavigator : LazyService
