/*
 * Holds a final class that declares no fields or methods.
 */
package app.res.v2;

public final class EffectTypeSwitchMap {
}
