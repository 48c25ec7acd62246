/*
 * Gson model for one mask's metadata: its id, name, cover, resource URL and MD5, config and
 * alignment.
 */
package a.a.a.a.mask.model

import com.google.gson.annotations.SerializedName

/**
 * 蒙版效果元数据信息
 */
open class MaskInfo(
    @SerializedName("maskId") val maskId: Long,
    @SerializedName("name") val name: String?,
    @SerializedName("coverUrl") val coverUrl: String?,
    @SerializedName("resourcesUrl") val resourcesUrl: String?,
    @SerializedName("resourcesMd5") val resourcesMd5: String?,
    @SerializedName("maskConfig") val maskConfig: String?,
    @SerializedName("align") val align: MaskAlign) {
    /**
     * A no-argument constructor lets Gson start from these defaults, so fields missing from the
     * JSON keep them.
     */
    constructor() : this(0L, null, null, null,  null, null, MaskAlign.CENTER)
}
