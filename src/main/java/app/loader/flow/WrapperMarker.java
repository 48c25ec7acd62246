/*
 * Empty marker interface implemented by HeaderFooterAdapter, an adapter wrapping another.
 */
package app.loader.flow;

public interface WrapperMarker {

}
