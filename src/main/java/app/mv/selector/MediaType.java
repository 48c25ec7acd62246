package app.mv.selector;

/**
 * The kind of media a selector loads.
 */
public enum MediaType {
  Photo
}
