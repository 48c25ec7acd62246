/*
 * Declares a member-less interface that only extends LazyService.
 */
package app.music.base

import app.util2.LazyService

interface MusicBaseService : LazyService
