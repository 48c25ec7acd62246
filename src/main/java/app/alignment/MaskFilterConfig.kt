/*
 * Copies a MaskInfo's fields into a subclass that adds mutable horizontal and vertical flip flags.
 */
package app.alignment

import a.a.a.a.mask.model.MaskInfo

class MaskFilterConfig(
    info: MaskInfo,
    var horizontalFlip: Boolean,
    var verticalFlip: Boolean
) : MaskInfo(
    info.maskId, info.name, info.coverUrl,
    info.resourcesUrl, info.resourcesMd5, info.maskConfig, info.align
) {

}
