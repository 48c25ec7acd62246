package app.vivo.push;

import android.content.Context;

/**
 * Stand-in for the vivo push client (not served). The vivo push service on the phone delivers the
 * registration id in a broadcast; the SDK's receiver (com.vivo.push.sdk.OpenClientPushMessageReceiver)
 * keeps it here, in preferences as the SDK does, and getRegId answers it (null until one came).
 */
public class VivoClient {
    private static VivoClient instance;
    private final Context context;

    private VivoClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized VivoClient getInstance(Context context) {
        if (instance == null) {
            instance = new VivoClient(context);
        }
        return instance;
    }

    public String getRegId() {
        return context.getSharedPreferences("vivo_push", Context.MODE_PRIVATE).getString("reg_id", null);
    }

    /** Keeps the registration id the vivo push service delivered. */
    public void setRegId(String regId) {
        context.getSharedPreferences("vivo_push", Context.MODE_PRIVATE).edit().putString("reg_id", regId).apply();
    }
}
