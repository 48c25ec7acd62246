/*
 * Fixed build values: debug off, the application id, version code 1 and version name 1.0.
 */
package app.res;

/**
 * The build's constants.
 */
public final class MvBuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.kwai.mv";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
}
