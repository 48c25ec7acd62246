/*
 * Declares a final class with an empty body and no members.
 */
package app.v1.profile;

public final class GenderSwitchMap {
}
