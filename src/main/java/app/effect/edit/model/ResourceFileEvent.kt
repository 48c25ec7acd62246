package app.effect.edit.model

import a.a.a.a.mask.model.MaskInfo

import java.io.File

/**
 * Pairs a MaskInfo with its File; the file is null for the "none" mask.
 */
class ResourceFileEvent(val resource: MaskInfo, val file: File?)
