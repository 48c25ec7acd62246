/*
 * Declares a home navigation contract that adds no members of its own to LazyService.
 */
package app.home

import app.util2.LazyService

interface HomeNavigator : LazyService
