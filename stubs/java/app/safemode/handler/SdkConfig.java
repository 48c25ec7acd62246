// Stand-in for the crash safe-mode SDK's configuration, which is not served by any registry.
package app.safemode.handler;

public class SdkConfig {
}
