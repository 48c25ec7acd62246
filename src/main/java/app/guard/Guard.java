/*
 * Base for device-filtered guards: execute implementations call shouldSkip first. It skips unless
 * the SDK level lies inside the inclusive minSdk..maxSdk range and, when a manufacturer is set,
 * matches Build.MANUFACTURER ignoring case.
 */
package app.guard;

import android.os.Build;
import android.text.TextUtils;

import java.util.Locale;

/**
 * <p>组件安全检查</p>
 */
public abstract class Guard {

    public static final int SDK_INT = Build.VERSION.SDK_INT;

    public static final String MANUFACTURER = Build.MANUFACTURER;
    /**
     * 最小支持SDK
     */
    public int minSdk;
    /**
     * 最大支持SDK
     */
    public int maxSdk;
    /**
     * 设置支持的制造商
     */
    public String manufacturer;

    public Guard(GuardBuilder builder) {
        this.minSdk = builder.minSdk;
        this.maxSdk = builder.maxSdk;
        this.manufacturer = builder.manufacturer;
    }

    public boolean shouldSkip() {
        try {
            // Example: minSdk 21 and maxSdk 28 on SDK 29 give a mismatch. With no range set, both
            // stay 0, so any device above SDK 0 is skipped.
            boolean mismatch = minSdk > SDK_INT || maxSdk < SDK_INT;
            if (!mismatch && manufacturer != null) {
                String manufacturer = MANUFACTURER;
                String upperCase = !TextUtils.isEmpty(manufacturer) ? manufacturer.toUpperCase(Locale.US) : manufacturer;
                mismatch = !upperCase.equals(!TextUtils.isEmpty(this.manufacturer) ? this.manufacturer.toUpperCase(Locale.US) : this.manufacturer);
            }
            return mismatch;
        } catch (Throwable e) {
            e.printStackTrace();
            // Any error, such as a null device manufacturer, counts as a mismatch, so the guard is
            // skipped.
            return true;
        }
    }

    public abstract void execute();
}
