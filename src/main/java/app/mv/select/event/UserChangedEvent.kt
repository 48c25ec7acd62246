package app.mv.select.event

import app.model.UserInfo

/**
 * Posted after a follow event changed the user of a listed item
 */
class UserChangedEvent(val user: UserInfo)
