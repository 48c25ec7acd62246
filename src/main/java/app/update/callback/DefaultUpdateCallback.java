/*
 * Empty UpdateCallback implementation that adds no behavior of its own.
 */
package app.update.callback;

import app.update.model.UpdateCallback;

public class DefaultUpdateCallback implements UpdateCallback {
}
