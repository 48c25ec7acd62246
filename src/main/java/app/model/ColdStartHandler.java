/*
 * Applies a cold-start API response to app-wide state, as an RxJava consumer. Resize hosts, user
 * id, notify and push settings, AB configs and the activity flags are each stored when present;
 * the activity flags go into a VipStateUpdater that is handed to MainThreadPoster. The API and
 * upload host lists then become a new HostConfig, which replaces the HostManager's config only
 * when it is not equal to the current one. A ColdStartEvent is posted on the default EventBus
 * whether or not the response carried data.
 */
package app.model;

import app.cache2.AppPrefs;
import app.cache2.ColdStartNotifyHelper;
import app.feed.template.ConfigStore;
import image.resize.ImageResizeUrls;
import app.api.RetrofitHolder;
import app.network.response.ApiResponse;
import app.vip.state.VipStateUpdater;
import app.host.HostManager;
import app.host.config.HostConfig;
import app.host.config.HostList;
import app.host.config.HostSelector;
import app.cache4.MainThreadPoster;

import com.braderia.gifshow.bean.ABConfig;
import com.braderia.gifshow.bean.ColdStartResponse;
import com.braderia.gifshow.bean.Hosts;
import com.braderia.gifshow.bean.NotifyConfig;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 冷启动信息
 */
public final class ColdStartHandler implements Consumer<ApiResponse<ColdStartResponse>> {
    @Override
    public void accept(ApiResponse<ColdStartResponse> coldStartResponseApiResponse) {
        // getData() may return null; in that case every store below is skipped, but the event at
        // the end is still posted.
        ColdStartResponse response = coldStartResponseApiResponse.getData();
        if (response != null) {
            // 图片裁剪域名
            Set<String> resizeHosts = new HashSet<>();
            // A new set is built on each call and passed on, so a null list passes an empty set
            // and duplicate hosts in the list collapse to one.
            List<String> responseResizeHosts = response.resizeHosts;
            if (responseResizeHosts != null) {
                resizeHosts.addAll(responseResizeHosts);
            }
            ImageResizeUrls.INSTANCE.setResizeHosts(resizeHosts);

            // 用户ID
            AppPrefs.setUserId(response.mUserId);

            // 通知配置
            NotifyConfig notifyConfig = response.mNotifyConfig;
            if (notifyConfig != null) {
                ColdStartNotifyHelper.saveColdStartNotify(notifyConfig);
            }

            // 推送配置: the push throttle keeps the minimum push interval it gives
            if (response.mPushConfig != null) {
                AppPrefs.prefs.edit().putLong("MinPushIntervalSecond", response.mPushConfig.mIntervalSecond).apply();
            }

            // AB 实验
            ABConfig abConfig = response.abConfig;
            if (abConfig != null) {
                ConfigStore.Holder.instance.save(abConfig.configs);
            }

            // 春节及其会员活动
            final boolean isRalriVexActivity = response.isRalriVexActivity;
            final boolean isVipActivity = response.isVipActivity;
            final String ralriVexIconUrl = response.ralriVexIconUrl;
            final String ralriVexActivityBizId = response.ralriVexActivityBizId;
            // The four activity values are captured in the runner and run through MainThreadPoster
            // rather than applied on the current thread.
            final VipStateUpdater runner = new VipStateUpdater(isRalriVexActivity, isVipActivity, ralriVexIconUrl, ralriVexActivityBizId);
            MainThreadPoster.instance.post(runner);
        }

        if (coldStartResponseApiResponse.getData() != null && coldStartResponseApiResponse.getData().hosts != null) {
            Hosts hosts = coldStartResponseApiResponse.getData().hosts;
            HostConfig hostConfig = new HostConfig();
            hostConfig.hostList = new HostList();
            hostConfig.hostList.apiHosts.addAll(hosts.apiHosts);
            hostConfig.hostList.uploadHosts.addAll(hosts.uploadHosts);
            // These times and the new HostSelector are the same on every call; only the two host
            // lists come from the response.
            hostConfig.updateTime = 200L;
            hostConfig.expireTime = 3000L;
            hostConfig.strategy = new HostSelector();

            HostManager hostManager = RetrofitHolder.getRetrofitClient();
            // Refreshing happens only when HostConfig.equals reports a difference, so a repeated
            // identical host list does not refresh. The config is swapped in before refreshHosts
            // is called.
            if (!hostConfig.equals(hostManager.config)) {
                // 刷新host
                hostManager.config = hostConfig;
                hostManager.refreshHosts();
            }
        }
        // Subscribers get this event after each completed call, even when the response had no data
        // and nothing was stored.
        EventBus.getDefault().post(new ColdStartEvent());
    }
}
