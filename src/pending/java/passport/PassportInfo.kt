package passport

import a.m.d.d0.c

/**
 * Non-null fields: userId starts at 0L and both strings start empty.
 */
class PassportInfo {
    /**
     * 账号用户ID
     */
    @c("userId")
    var userId = 0L

    /**
     * 账号token
     */
    @c("passportToken")
    var passportToken = ""

    @c("security")
    var security = ""
}
