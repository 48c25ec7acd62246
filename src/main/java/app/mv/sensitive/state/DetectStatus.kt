/*
 * Three states a detection can be in: succeeded, failed or still running.
 */
package app.mv.sensitive.state

enum class DetectStatus {
    SUCCESS, FAILED, DETECTING
}
