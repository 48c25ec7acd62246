/*
 * Fills one TextView with a user's age as its text and a gender icon as its start drawable, both
 * read from the user's attr. The view is hidden and cleared first. Each part that is present makes
 * the view visible again, so a user with neither an age nor a known gender leaves it gone.
 */
package app.v1.profile

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import app.cache.ResourceUtils
import app.diary.decor.AppUtils
import app.resource.drawable.DrawableIds
import app.model.UserInfo
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * 用户关联信息
 */
class UserBadgeBinder {

    companion object {

        /**
         * 显示年龄和性别图标
         */
        fun bindGenderAge(view: TextView, userInfo: UserInfo) {
            val birthday: String? = userInfo.attr?.birthday
            val sex: Gender? = userInfo.attr?.sex
            // Age is the year difference, one less while this year's birthday (month, then day) is
            // still to come. A birthday late in year Y, read early in year Y+1, gives 0.
            val age: Int = if (birthday.isNullOrEmpty().not()) {
                try {
                    val calendar: Calendar = Calendar.getInstance()
                    // A birthday that doesn't parse as yyyyMMdd throws here and lands in the
                    // catch, giving -1.
                    val date: Date = SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).parse(birthday!!)
                    calendar.time = date
                    val year: Int = calendar.get(Calendar.YEAR)
                    val now: Calendar = Calendar.getInstance()
                    val nowYear: Int = now.get(Calendar.YEAR)
                    // Month and day are packed as month*100+day so that one comparison orders
                    // them; for example, 3 May gives 4*100+3=403, because MONTH is zero-based.
                    val notYet: Boolean = now.get(Calendar.MONTH) * 100 + now.get(Calendar.DAY_OF_MONTH) <
                        calendar.get(Calendar.MONTH) * 100 + calendar.get(Calendar.DAY_OF_MONTH)
                    nowYear - year - if (notYet) 1 else 0
                } catch (e: Exception) {
                    e.printStackTrace()
                    -1
                }
            } else {
                -1
            }
            // Resetting first keeps no earlier age or visibility when the age comes back as -1.
            view.visibility = View.GONE
            view.text = ""
            if (age != -1) {
                view.visibility = View.VISIBLE
                view.text = age.toString()
            }
            // Unknown or missing gender adds no icon; the view then shows only if an age was set.
            if (sex == null || sex == Gender.UNKNOWN) {
                return
            }
            view.visibility = View.VISIBLE
            val drawable: Drawable? = when (sex) {
                Gender.MALE -> ResourceUtils.getDrawable(DrawableIds.ic_gender_male)
                Gender.FEMALE -> ResourceUtils.getDrawable(DrawableIds.ic_gender_female)
                Gender.SECRET -> ResourceUtils.getDrawable(DrawableIds.ic_gender_secret)
                else -> null
            }
            // Bounds are set by hand because setCompoundDrawablesRelative uses the drawable's own
            // bounds; here they are a 10dp square.
            val size: Int = AppUtils.dpToPx(10.0f)
            drawable?.setBounds(0, 0, size, size)
            view.setCompoundDrawablesRelative(drawable, null, null, null)
        }
    }
}
