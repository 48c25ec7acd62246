/*
 * Holds one tab's id, label, column count and badge, which defaults to UNKNOWN.
 */
package app.home.template.tab2

import app.mv.foryou.BadgeType

data class TemplateTabItem(val mTabId: Int, val mTabName: String, val mColumn: Int, val badge: BadgeType? = BadgeType.UNKNOWN)
