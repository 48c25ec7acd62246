/*
 * Declares an empty class with no members, state or behavior.
 */
package app.video.v1.api

class VideoPlaceholder
