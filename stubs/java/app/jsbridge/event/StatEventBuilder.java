/*
 * Stand-in for the vendor middleware's stat event builder implementation: meta and key are
 * required.
 */
package app.jsbridge.event;

public class StatEventBuilder {

    public static class Builder extends StatEvent.Builder {
        @Override
        public StatEvent build() {
            if (meta == null || key == null) {
                throw new IllegalStateException("Missing required properties: meta or key");
            }
            return new StatEvent(meta, key, value);
        }
    }
}
