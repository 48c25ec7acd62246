package passport

import a.m.d.d0.c

/**
 * ticket may be null, but passport starts as a fresh PassportInfo, not null.
 */
class LoginTicket {

    /**
     * 登录票据
     */
    @c("ticket")
    var ticket: String? = null

    /**
     * 算法
     */
    @c("algorithm")
    var algorithm = 0

    /**
     * 登录信息
     */
    @c("passport")
    var passport = PassportInfo()
}
