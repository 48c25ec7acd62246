/*
 * Mutable playback details that PlayerStats takes from a source's extras and PlayerJsonBuilder
 * writes as event JSON; the string fields start empty, not null.
 */
package app.player

import app.model.MvTemplate
import app.model.VideoModel

public class PlayerContext {
    public var videoPreview: VideoModel? = null
    public var libraryItem: MvTemplate? = null
    public var isTemplate: Boolean = false
    public var reportShow: Boolean = false
    public var categoryId: String = ""
    public var tagId: String = ""
    public var tagName: String = ""
}
