/*
 * Result codes for a share: SUCCESS is 1, and each failure has its own 9990xx value.
 */
package app.share.platform

enum class ShareResultCode(val code: Int) {
    SUCCESS(1),
    CANCEL_BY_USER(999001),
    NOT_INSTALLED(999002),
    UNKNOWN(999003),
    DOWNLOAD_FAIL(999004),

}
