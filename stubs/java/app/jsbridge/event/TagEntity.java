/*
 * Stand-in for the vendor middleware's event tag: the name an event is filed under.
 */
package app.jsbridge.event;

public class TagEntity {
    public final String name;

    public TagEntity(String name) {
        this.name = name;
    }

    public static TagBuilder builder() {
        return new TagBuilder();
    }

    public static class TagBuilder {
        private String name;

        public TagBuilder setName(String name) {
            this.name = name;
            return this;
        }

        public TagEntity build() {
            return new TagEntity(name);
        }
    }
}
