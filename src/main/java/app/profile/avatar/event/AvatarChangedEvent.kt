/*
 * Event that carries the newly uploaded avatar file to its subscribers.
 */
package app.profile.avatar.event

import java.io.File

class AvatarChangedEvent(val file: File)
