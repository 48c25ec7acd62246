/*
 * Stand-in for the vendor kit's app configuration: the id the kit knows the app by, which is the
 * application's package name.
 */
package sharekit.config;

public class AppConfig {
    public final String appId;

    public AppConfig(String appId) {
        this.appId = appId;
    }
}
