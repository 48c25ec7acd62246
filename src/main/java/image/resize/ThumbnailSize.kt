/*
 * One edge length per thumbnail tier: 100, 300 or 540.
 */
package image.resize

enum class ThumbnailSize(val size: Int) {
    SMALL(100),
    MIDDLE(300),
    BIG(540)
}
