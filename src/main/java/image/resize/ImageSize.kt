/*
 * Fixed square dimensions for three size tiers; width always equals height.
 */
package image.resize

enum class ImageSize(val width: Int, val height: Int) {
    SMALL(30, 30),
    MIDDLE(150, 150),
    BIG(540, 540)
}
