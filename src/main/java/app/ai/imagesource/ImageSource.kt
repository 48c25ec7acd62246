/*
 * Contract for objects that return a list of image file paths.
 */
package app.ai.imagesource

interface ImageSource {
    fun loadImages(): List<String>
}
