package app.push.fetch;

import android.content.Context;
import android.content.SharedPreferences;

import app.cache3.CacheProvider;
import com.braderia.gifshow.bean.PushConfig;

import io.reactivex.Observable;

/**
 * Lets at most one push through per minimum push interval (the cold start's push config, 600 s by
 * default). A push inside the interval is reported with code 3 and "frequency" and dropped.
 */
public class FrequencyThrottle {
    public final PushData pushData;
    public final Context context;

    public FrequencyThrottle(PushData pushData, Context context) {
        this.pushData = pushData;
        this.context = context;
    }

    public Observable<PushData> throttle() {
        SharedPreferences prefs = CacheProvider.getPreferences("sp_mv");
        long now = System.currentTimeMillis();
        long last = prefs.getLong("LastPushTime", 0L);
        long interval = prefs.getLong("MinPushIntervalSecond", new PushConfig().mIntervalSecond);
        if (last > 0 && now - last < interval * 1000L) {
            reportFiltered();
            return Observable.empty();
        }
        prefs.edit().putLong("LastPushTime", now).apply();
        return Observable.just(pushData);
    }

    private void reportFiltered() {
        try {
            ActivityUtils.getApi().report(pushData.pushId, 3, "frequency").subscribe();
            ActivityUtils.recordFilter("frequency");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
