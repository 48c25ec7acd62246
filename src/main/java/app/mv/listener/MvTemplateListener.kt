/*
 * Declares no members of its own; it only extends LazyService.
 */
package app.mv.listener

import app.util2.LazyService
interface MvTemplateListener : LazyService
