/*
 * Empty marker interface; DefaultUpdateCallback implements it.
 */
package app.update.model;

public interface UpdateCallback {
}
