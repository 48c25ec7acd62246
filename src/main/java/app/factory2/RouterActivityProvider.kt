package app.factory2

import android.app.Activity
import com.kwai.mv.router.RouterActivity

class RouterActivityProvider : RouteProvider {
    fun getActivityClass(): Class<out Activity> {
        return RouterActivity::class.java
    }
}
