@file:JvmName("MvResourceUtils")

package app.common

import android.graphics.drawable.Drawable
import app.model.MvTemplate
import com.bumptech.glide.RequestBuilder
import image.resize.ImageResizeUrls
import image.resize.ThumbnailSize

/**
 * Loads an image url at the given size, through the resize suffix where its host takes one.
 */
fun RequestBuilder<Drawable>.loadThumbnail(url: String?, width: Int, height: Int, quality: Int): RequestBuilder<Drawable> =
    load(ImageResizeUrls.resizeUrl(url, width, height, quality))

/**
 * Loads a template's cover with its short side at the given size.
 */
fun RequestBuilder<Drawable>.loadTemplateCover(template: MvTemplate, size: ThumbnailSize): RequestBuilder<Drawable> =
    loadThumbnail(template.coverUrl, size.size, size.size, 90)
