/*
 * Immutable share target: icon resource id, display name, and the package name ShareItemHolder
 * uses to choose a share channel.
 */
package app.share.item

data class ShareItem(
    val shareIcon: Int,
    val shareName: String?,
    val packageName: String?
)
