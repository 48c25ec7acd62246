/*
 * Plain enum of page source values with no fields or behavior.
 */
package app.log

enum class PageSource {
    UNKNOWN,
    BLACKLIST,
    FEED,
    FANS,
    FOLLOW,
    HOME,
    IM,
    LIBRARY,
    NOTICE,
    PROFILE,
    PROFILE_PUBLIC,
    PUSH,
    SERVER_MV,
    SERVER_MV_FINISH,
    SOCIAL_CARD,
    VIDEO_DETAIL
}
