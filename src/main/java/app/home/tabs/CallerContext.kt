package app.home.tabs

import com.kwai.mv.home.HomeActivity

/**
 * Context for tab handlers
 */
class CallerContext(
    val activity: HomeActivity,
    val tabManager: HomeTabManager
)
