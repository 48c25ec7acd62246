package app.vip

import app.login.callback.LoginCallback
import app.v1.profile.UserApi
import app.vip.startup.VipInfoSubscriber

class VipTaskCallback : LoginCallback {
    /**
     * Only a successful login requests fresh user info. Cancel and error do nothing here.
     */
    override fun onSuccess() {
        //更新vip信息
        UserApi.getUserInfo().subscribe(VipInfoSubscriber)
    }

    override fun onCancel(reason: String) {
        //do nothing
    }

    override fun onError(e: Throwable) {
        //do nothing
    }
}
