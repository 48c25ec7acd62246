/*
 * Stand-in for the vendor middleware's custom stat event: metadata, key and value.
 */
package app.jsbridge.event;

public class StatEvent {
    public final StatMeta meta;
    public final String key;
    public final String value;

    public StatEvent(StatMeta meta, String key, String value) {
        this.meta = meta;
        this.key = key;
        this.value = value;
    }

    public abstract static class Builder {
        protected StatMeta meta;
        protected String key;
        protected String value;

        public Builder setMeta(StatMeta meta) {
            this.meta = meta;
            return this;
        }

        public Builder setKey(String key) {
            this.key = key;
            return this;
        }

        public Builder setValue(String value) {
            this.value = value;
            return this;
        }

        public abstract StatEvent build();
    }
}
