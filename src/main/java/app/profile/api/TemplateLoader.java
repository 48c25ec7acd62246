/*
 * View model that fetches a user profile once per loadTemplate call and publishes it through the
 * results LiveData. Any VIP info in the reply is copied to VipState and UserManager before the
 * reply's data is posted. On error, the cached current user is posted instead, so observers still
 * get a value.
 */
package app.profile.api;

import app.base.DisposableViewModel;
import app.model.UserInfo;
import app.v1.profile.UserApiKt;
import app.network.response.ApiResponse;
import app.user.UserManager;
import app.vip.state.VipState;

import android.annotation.SuppressLint;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.functions.Consumer;

@SuppressLint("CheckResult")
public class TemplateLoader extends DisposableViewModel {
    public MutableLiveData<UserInfo> results = new MutableLiveData<>();

    public void loadTemplate(long uid) {
        // The logged-in user's own id and non-positive ids load the current user's profile
        (UserManager.InstanceHolder.instance.isLogin() && UserManager.InstanceHolder.instance.getUser().getUserId() == uid || uid <= 0L
                ? UserApiKt.getUserApi().getUserInfo()
                : UserApiKt.getUserApi().getVisitorInfo(uid, false))
                .subscribe((Consumer<ApiResponse<UserInfo>>) result -> {
                    UserInfo userInfo = result.getData();
                    // VIP state is updated only when both the user and its VIP info are present.
                    if (userInfo != null && userInfo.getVipInfo() != null) {
                        VipState.vipInfo = userInfo.getVipInfo();
                        UserManager.InstanceHolder.instance.updateVipInfo(userInfo.getVipInfo());
                    }

                    // postValue works from any thread, and a null data field is still posted as
                    // null.
                    results.postValue(result.getData());
                }, error -> results.postValue(UserManager.InstanceHolder.instance.getUser()));
    }
}
