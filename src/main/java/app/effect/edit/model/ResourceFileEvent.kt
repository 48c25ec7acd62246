package app.effect.edit.model

import a.a.a.a.mask.model.MaskInfo

import java.io.File

/**
 * Pairs a MaskInfo with a File; neither may be null.
 */
class ResourceFileEvent(val resource: MaskInfo, val file: File)
