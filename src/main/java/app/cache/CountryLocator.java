/*
 * Resolves the device's country code and reports a matching entry from a bundled asset list to a
 * callback on the main thread. detectCountry takes the code from the SIM, then from the mobile
 * network, then from the default locale. lookupCountry scans the asset for that code and posts the
 * result through a Handler bound to the main Looper. Setting cancelled stops the work before the
 * scan, and it also holds back a result that was posted but not yet delivered.
 */
package app.cache;

import app.locale.LocaleUtils;
import app.res.AppContext;
import app.text2.TextHelper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class CountryLocator implements Runnable {

    public final CountryCallback callback;
    /**
     * The lookup checks this flag before it starts and again inside the posted runnable, so
     * cancelling after the post still keeps the callback from firing.
     */
    public boolean cancelled = false;
    public Context context;
    public Handler handler = new Handler(Looper.getMainLooper());

    public interface CountryCallback {
        void onCountryResolved(String country);
    }

    public CountryLocator(Context context, CountryCallback callback) {
        this.callback = callback;
        this.context = context;
    }

    public static String detectCountry() {
        TelephonyManager tm = (TelephonyManager) AppContext.app.getSystemService(Context.TELEPHONY_SERVICE);
        String country = null;
        // If the TelephonyManager is null, both lookups throw inside their try blocks, and the
        // code falls through to the locale country.
        try {
            country = tm.getSimCountryIso();
        } catch (Exception e) {
        }
        if (!TextUtils.isEmpty(country)) {
            return country;
        }
        try {
            country = tm.getNetworkCountryIso();
        } catch (Exception e) {
        }
        if (!TextUtils.isEmpty(country)) {
            return country;
        }
        return LocaleUtils.getLocale().getCountry();
    }

    // Looks up the detected country in the bundled list and reports the matching entry prefixed with "+"
    public final void lookupCountry() {
        if (cancelled || context == null) {
            return;
        }
        String country = detectCountry();
        String code = null;
        if (!TextUtils.isEmpty(country)) {
            String upperCountry = country.toUpperCase();
            BufferedReader reader = null;
            String match = null;
            try {
                reader = new BufferedReader(new InputStreamReader(context.getResources().getAssets()
                        .open("countries_local.txt")));
                String line;
                while ((line = reader.readLine()) != null) {
                    // Each line is split on commas: field 0 is the country code and field 1 is the
                    // value reported, so a line "AB,xy" for country "ab" yields "+xy". A line
                    // without a comma makes parts[1] throw, and the catch below turns that into no
                    // match, so nothing is reported.
                    String[] parts = line.split(",");
                    if (parts[0].equals(upperCountry)) {
                        match = parts[1];
                        break;
                    }
                }
            } catch (Exception e) {
                match = null;
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                    }
                }
            }
            if (match != null) {
                code = match.toLowerCase();
            }
        }
        if (TextUtils.isEmpty(code)) {
            return;
        }
        final String resolved = code;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!cancelled && callback != null) {
                    callback.onCountryResolved(TextHelper.newBuilder("+").append(resolved).toString());
                }
            }
        });
    }

    @Override
    public void run() {
        try {
            lookupCountry();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
