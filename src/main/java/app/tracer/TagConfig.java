/*
 * Per-tag switch whose enabled flag starts true; the constructor does not keep its tag.
 */
package app.tracer;

/**
 * <p>日志tag过滤</p>
 */
public final class TagConfig implements LogFormatter {

    public boolean enabled = true;

    public TagConfig(String tag) {

    }
}
