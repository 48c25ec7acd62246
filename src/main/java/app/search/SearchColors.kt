package app.search

/**
 * Colours of the search tags, as ARGB values named by their hex.
 */
object SearchColors {
    const val color_efefef = 0xFFEFEFEF.toInt()
    const val color_4d32548a = 0x4D32548A
}
