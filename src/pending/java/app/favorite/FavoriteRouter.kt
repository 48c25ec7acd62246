package app.favorite

import app.util2.LazyService

/**
 * Declares no members; the routing methods exist only on FavoriteRouterImpl.
 */
interface FavoriteRouter : LazyService
