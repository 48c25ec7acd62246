/*
 * Declares no members; PushHelper.getFeatureFlags returns null for it.
 */
package push.core;

public interface FeatureFlags {
}
