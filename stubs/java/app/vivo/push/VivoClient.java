package app.vivo.push;

import android.content.Context;

/**
 * Stand-in for the vivo push client (not served). No vivo push service runs here, so there is no
 * registration id.
 */
public class VivoClient {
    private static VivoClient instance;
    private final Context context;
    private String regId;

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
        return regId;
    }
}
