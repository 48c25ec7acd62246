/*
 * Declares a settings service type that adds no members to LazyService.
 */
package app.res.drawable

import app.util2.LazyService

interface SettingsService : LazyService
