package app.vip

import app.login.callback.LoginCallback
import app.v1.profile.UserApi
import app.vip.startup.VipInfoSubscriber

class VipTaskCallback : LoginCallback {
    /**
     * Only a cancelled login requests fresh user info. Success and error do nothing here.
     */
    override fun onCancel() {
        //更新vip信息
        UserApi.getUserInfo().subscribe(VipInfoSubscriber)
    }

    override fun onSuccess(data: String) {
        //do nothing
    }

    override fun onError(e: Throwable) {
        //do nothing
    }
}
