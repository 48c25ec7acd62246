/*
 * Declares no members; PushHelper.getPlatformConfig returns null for it.
 */
package push.core;

public interface PlatformConfig {
}
