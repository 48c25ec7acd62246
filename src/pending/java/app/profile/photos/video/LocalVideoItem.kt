package app.profile.photos.video

/**
 * Marker interface with no members; implementers share no declared behavior.
 */
interface LocalVideoItem
