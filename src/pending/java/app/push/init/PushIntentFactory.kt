package app.push.init

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.launch2.RouteProvider
import app.factory2.RouterActivityProvider
import com.velbeno.gifshow.push.model.PushMessageData
import app.util2.ServiceLocator
import push.core.PushMessageHandler

class PushIntentFactory(@JvmField val context: Context) : PushMessageHandler<PushMessageData> {

    /**
     * A null message or empty URI falls back to the main route. The target is always the router
     * activity.
     */
    fun createIntent(msg: PushMessageData?, background: Boolean): Intent {
        val intent = Intent(context, (ServiceLocator.get(RouteProvider::class.java) as RouterActivityProvider).getActivityClass())
        intent.data = if (msg == null || msg.mUri.isNullOrEmpty()) {
            Uri.parse("mvmaster://app.example/main")
        } else {
            Uri.parse(msg?.mUri)
        }
        // NEW_TASK is required because context may be a non-Activity context, such as the
        // Application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return intent
    }
}
