/*
 * Empty marker interface with no methods; FontFileCache implements it.
 */
package app.font.cache2;

public interface Cacheable {
}
