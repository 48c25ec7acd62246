package a.a.a.a.mask.model

import a.m.d.d0.c

/**
 * 蒙版效果元数据信息
 */
open class MaskInfo(
    @c("maskId") val maskId: Long,
    @c("name") val name: String?,
    @c("coverUrl") val coverUrl: String?,
    @c("resourcesUrl") val resourcesUrl: String?,
    @c("resourcesMd5") val resourcesMd5: String?,
    @c("maskConfig") val maskConfig: String?,
    @c("align") val align: MaskAlign) {
    /**
     * No-argument form: id 0, every string null, CENTER alignment.
     */
    constructor() : this(0L, null, null, null,  null, null, MaskAlign.CENTER)
}
