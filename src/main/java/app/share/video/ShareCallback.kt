/*
 * Listener told which share key was picked, or of a cancel.
 */
package app.share.video

interface ShareCallback {

    fun onSelected(platform: String)

    fun onCancel()

}
