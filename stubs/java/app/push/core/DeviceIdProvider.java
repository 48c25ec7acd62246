package app.push.core;

import android.content.Context;

import java.util.Map;

/**
 * Stand-in for the MiPush SDK's extra device id provider (not served): adds the android id as
 * "aaid" to the register parameters.
 */
public class DeviceIdProvider {
    private final Context context;

    private DeviceIdProvider(Context context) {
        this.context = context;
    }

    public static DeviceIdProvider get(Context context) {
        return new DeviceIdProvider(context.getApplicationContext());
    }

    public void appendTo(Map<String, String> params) {
        params.put("aaid", DeviceInfo.getAndroidId(context));
    }
}
