/*
 * Stand-in for the vendor middleware's stat manager (not served): custom stat events go to the
 * app's own analytics, under the event's business (or an exception event's tag) as category.
 */
package app.jsbridge.event;

import app.log.Analytics;

public class StatManager {

    public void addCustomStatEvent(StatEvent event) {
        Analytics.reporter.logRawEvent(event.meta.biz, event.key, event.value);
    }

    public void addExceptionEvent(ExceptionEvent event) {
        Analytics.reporter.logRawEvent(event.tag.name, "exception_" + event.level, event.message);
    }

    public void logEvent(String category, String name, String value) {
        Analytics.reporter.logRawEvent(category, name, value);
    }
}
