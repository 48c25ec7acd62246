package app.factory.blank;

import app.util2.LazyService;

/**
 * The key the feedback service is registered under in PluginConfig.
 */
public interface FeedbackServiceKey extends LazyService {
}
