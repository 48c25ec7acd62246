/*
 * Lazily loaded service contract that builds navigation intents for a given user or a default
 * target, plus request and result codes.
 */
package app.launch2

import app.util2.LazyService
import android.content.Context
import android.content.Intent
import app.model.UserInfo

interface RouteProvider : LazyService {
    fun getRequestCode(): Int

    fun getResultCode(): Int

    fun createIntent(context: Context, userInfo: UserInfo): Intent

    fun createDefaultIntent(context: Context): Intent
}
