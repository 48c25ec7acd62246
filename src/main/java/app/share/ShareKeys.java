package app.share;

/**
 * The share channels' keys read from the manifest's meta-data, kept once read.
 */
public final class ShareKeys {
    public static String qqAppId;
    public static String weiboCallback;
    public static String weiboScope;

    private ShareKeys() {
    }
}
