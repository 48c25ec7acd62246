package app.factory2

import app.util2.LazyService

/**
 * The activity that app links and pushes are routed through.
 */
interface RouteProvider : LazyService
