/*
 * Static-style helpers that read colors, strings, dimensions and drawables from app resources.
 * Only getString prefers the current activity's context, and it substitutes positional
 * placeholders.
 */
package app.cache

import android.content.Context
import android.graphics.drawable.Drawable
import app.diary.decor.AppUtils
import app.res.AppContext

class ResourceUtils {

    companion object ResourceHelper {

        @JvmStatic
        fun getColor(color: Int): Int {
            return AppContext.appContext.getResources().getColor(color)
        }

        @JvmStatic
        fun getString(id: Int, vararg args: Any): String {
            // Falls back to the application context when no activity is current.
            val ctx: Context = AppContext.currentActivity ?: AppContext.appContext
            var result = ctx.getString(id)
            if (!AppUtils.isEmptyObject(args)) {
                for (i in args.indices) {
                    // Argument i replaces every literal "${i}" token, so "Total ${0}" with 5 gives
                    // "Total 5".
                    result = result.replace("\${$i}", args[i].toString())
                }
            }
            return result
        }

        @JvmStatic
        fun getDimension(res: Int): Float {
            return AppContext.appContext.getResources().getDimension(res)
        }

        @JvmStatic
        fun getDrawable(res: Int): Drawable {
            return AppContext.appContext.getResources().getDrawable(res)
        }

    }

}
