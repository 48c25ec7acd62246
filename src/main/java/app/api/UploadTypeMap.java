/*
 * An empty final class with no members, so it holds no state or behavior.
 */
package app.api;

public final class UploadTypeMap {
}
