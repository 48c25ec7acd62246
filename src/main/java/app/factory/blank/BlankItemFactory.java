/*
 * Object factory whose create call returns a new FeedbackService instance on each call.
 */
package app.factory.blank;

import app.provider.runtime.factory.base.ObjectFactory;

public final class BlankItemFactory implements ObjectFactory {
    @Override
    public Object create() {
        return new FeedbackService();
    }
}
