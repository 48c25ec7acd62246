package app.push.core.data;

import android.content.Context;

import java.util.Locale;

import app.push.core.Region;

/**
 * Stand-in for the MiPush SDK's region provider (not served): the region follows the device
 * country, China for CN and Global otherwise.
 */
public class RegionProvider {
    private static RegionProvider instance;

    public static synchronized RegionProvider get(Context context) {
        if (instance == null) {
            instance = new RegionProvider();
        }
        return instance;
    }

    public String getRegion() {
        return "CN".equals(Locale.getDefault().getCountry()) ? Region.China.name() : Region.Global.name();
    }
}
