/*
 * Marker type for optional tracker settings; it declares no members.
 */
package app.feed.exposure

interface ExposureOptions
