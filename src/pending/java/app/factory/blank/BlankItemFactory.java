package app.factory.blank;

import plugin.factory.ObjectFactory;

public final class BlankItemFactory implements ObjectFactory {
    @Override
    public Object create() {
        // Each call builds a new FeedbackService; no instance is cached or shared.
        return new FeedbackService();
    }
}
