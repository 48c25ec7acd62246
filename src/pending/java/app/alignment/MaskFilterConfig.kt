package app.alignment

import a.a.a.a.mask.model.MaskInfo

class MaskFilterConfig(
    info: MaskInfo,
    var horizontalFlip: Boolean,
    var verticalFlip: Boolean
) : MaskInfo(
    info.id, info.name, info.cover,
    info.url, info.md5, info.config, info.orientation
) {

}
