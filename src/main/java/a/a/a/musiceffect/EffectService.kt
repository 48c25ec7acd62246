/*
 * Declares an empty effect service interface extending LazyService, implemented by
 * EffectServiceImpl.
 */
package a.a.a.musiceffect

import app.util2.LazyService

interface EffectService : LazyService {
}
