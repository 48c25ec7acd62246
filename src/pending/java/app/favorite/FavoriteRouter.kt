package app.favorite

import app.util2.service.LazyService

/**
 * Declares no members; the routing methods exist only on FavoriteRouterImpl.
 */
interface FavoriteRouter : LazyService
