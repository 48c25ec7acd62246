package app.res.v2

import app.util2.LazyService

/**
 * Navigator for pages shown in the MV web view.
 */
interface MvWebNavigator : LazyService
