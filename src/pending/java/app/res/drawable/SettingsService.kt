package app.res.drawable

import app.util2.locator.LazyService

/**
 * Declares no members of its own; everything comes from LazyService.
 */
interface SettingsService : LazyService
