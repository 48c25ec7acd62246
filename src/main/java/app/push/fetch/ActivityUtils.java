package app.push.fetch;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import app.api.RequestConfig;
import app.host.HostType;
import app.log.Analytics;
import app.network.retrofit.RetrofitProvider.ConfigCallAdapterFactory;
import common.http.converter.CustomConverterFactory;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.Collections;

/**
 * Pressed and disabled looks built from one colour or drawable by scaling its alpha; the push
 * server calls of the Firebase channel.
 */
public final class ActivityUtils {

    private static PushFetchApi api;

    private ActivityUtils() {
    }

    /** Built on first use, on the push host, like the other push api. */
    public static synchronized PushFetchApi getApi() {
        if (api == null) {
            RequestConfig requestConfig = new RequestConfig(HostType.PUSH);
            api = new Retrofit.Builder()
                    .addConverterFactory(GsonConverterFactory.create(requestConfig.getGson()))
                    .addConverterFactory(new CustomConverterFactory())
                    .addCallAdapterFactory(new ConfigCallAdapterFactory(requestConfig))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(requestConfig.getScheduler()))
                    .baseUrl(requestConfig.getBaseUrl())
                    .client(requestConfig.buildClient())
                    .build()
                    .create(PushFetchApi.class);
        }
        return api;
    }

    /** Logs a push dropped by a filter, with the filter's name as its reason. */
    public static void recordFilter(String reason) {
        Analytics.reporter.logEvent("State", "PushFilter", Collections.singletonMap("reason", reason));
    }

    /**
     * The colour with its alpha scaled by pressedAlpha when pressed, disabledAlpha when disabled
     * and normalAlpha otherwise.
     */
    public static ColorStateList stateColor(int color, float pressedAlpha, float disabledAlpha, float normalAlpha) {
        int[][] states = {
                {android.R.attr.state_pressed},
                {-android.R.attr.state_enabled},
                {}
        };
        int[] colors = {
                withAlpha(color, pressedAlpha),
                withAlpha(color, disabledAlpha),
                withAlpha(color, normalAlpha)
        };
        return new ColorStateList(states, colors);
    }

    /**
     * The drawable in three copies whose alpha is scaled the same way; null for a null drawable.
     */
    public static StateListDrawable stateDrawable(Drawable drawable, float pressedAlpha, float disabledAlpha, float normalAlpha) {
        if (drawable == null || drawable.getConstantState() == null) {
            return null;
        }
        StateListDrawable result = new StateListDrawable();
        result.addState(new int[] {android.R.attr.state_pressed}, copyWithAlpha(drawable, pressedAlpha));
        result.addState(new int[] {-android.R.attr.state_enabled}, copyWithAlpha(drawable, disabledAlpha));
        result.addState(new int[] {}, copyWithAlpha(drawable, normalAlpha));
        return result;
    }

    private static int withAlpha(int color, float factor) {
        return Color.argb(Math.round(Color.alpha(color) * factor), Color.red(color), Color.green(color), Color.blue(color));
    }

    private static Drawable copyWithAlpha(Drawable drawable, float factor) {
        Drawable copy = drawable.getConstantState().newDrawable().mutate();
        copy.setAlpha(Math.round(255 * factor));
        return copy;
    }
}
