package app.factory3

import app.util.LazyService

/**
 * Share entry point type; ShareController is the implementation here.
 */
interface ShareEventListener : LazyService
