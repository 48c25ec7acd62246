package app.home.api

import app.util2.LazyService

/**
 * Adds no members beyond those of LazyService.
 */
interface HomeFeature : LazyService
