/*
 * Stand-in for the vendor middleware's stat event metadata: the business that reports it.
 */
package app.jsbridge.event;

public class StatMeta {
    public final String biz;

    public StatMeta(String biz) {
        this.biz = biz;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private String biz;

        public Builder setBiz(String biz) {
            this.biz = biz;
            return this;
        }

        public StatMeta build() {
            return new StatMeta(biz);
        }
    }
}
