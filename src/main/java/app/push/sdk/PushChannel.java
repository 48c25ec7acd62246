/*
 * Lists the push platforms, each with a string name and a numeric code, and maps a name string
 * back to its constant. The names match the keys under which PushManager and PushSettings store
 * tokens and registration times.
 */
package app.push.sdk;

import android.text.TextUtils;

/**
 * 定义推送渠道
 */
public enum PushChannel {
    /**
     * 本地
     */
    LOCAL("local", -2),

    /**
     * 未知或无法解析的渠道
     */
    UNKNOWN("unknown", -1),

    /**
     * 个推 Push平台
     */
    GETUI("getui", 0),

    /**
     * 小米 Push平台
     */
    XIAOMI("xiaomi", 1),

    /**
     * 华为 Push平台
     */
    HUAWEI("huawei", 2),

    /**
     * 魅族Push
     */
    MEIZU("meizu", 3),

    /**
     * 极光Push
     */
    JPUSH("jiguang", 5),

    /**
     * 信鸽推送
     */
    XINGE("XG", 7),

    /**
     * OPPO
     */
    OPPO("oppo", 8),

    /**
     * VIVO
     */
    VIVO("vivo", 9);

    /**
     * Key used for the per-channel entries in the stored token and last-registration-time maps,
     * and the string that fromName matches.
     */
    public final String channelName;

    /**
     * Numeric platform code; the values are not contiguous, so don't derive a code from the
     * ordinal.
     */
    public final int code;

    PushChannel(String channelName, int code) {
        this.channelName = channelName;
        this.code = code;
    }

    /**
     * Exact, case-sensitive match on channelName: "XG" gives XINGE but "xg" or "Xiaomi" gives
     * UNKNOWN. Null or empty input also gives UNKNOWN, and there is no case for "local", so LOCAL
     * is never returned here.
     */
    public static PushChannel fromName(String name) {
        if (TextUtils.isEmpty(name)) {
            return UNKNOWN;
        }
        PushChannel pushChannel = UNKNOWN;
        switch (name) {
            case "getui":
                pushChannel = GETUI;
                break;
            case "huawei":
                pushChannel = HUAWEI;
                break;

            case "meizu":
                pushChannel = MEIZU;
                break;

            case "xiaomi":
                pushChannel = XIAOMI;
                break;

            case "XG":
                pushChannel = XINGE;
                break;

            case "jiguang":
                pushChannel = JPUSH;
                break;

            case "oppo":
                pushChannel = OPPO;
                break;
            case "vivo":
                pushChannel = VIVO;
                break;
            default:
                break;
        }
        return pushChannel;
    }
}
