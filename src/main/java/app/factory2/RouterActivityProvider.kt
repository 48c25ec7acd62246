package app.factory2

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.launch2.RouteProvider
import app.model.UserInfo
import com.kwai.mv.router.RouterActivity

/**
 * The activity that app links and pushes are routed through. No message or notice screen is in
 * this program, so nothing counts as unread and their intents go through the router to home.
 */
class RouterActivityProvider : RouteProvider {
    fun getActivityClass(): Class<out Activity> {
        return RouterActivity::class.java
    }

    override fun getRequestCode(): Int = 0

    override fun getResultCode(): Int = 0

    override fun createIntent(context: Context, userInfo: UserInfo): Intent = createDefaultIntent(context)

    override fun createDefaultIntent(context: Context): Intent = Intent(context, getActivityClass())
}
