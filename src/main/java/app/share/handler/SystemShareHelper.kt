/*
 * Launches an ACTION_SEND intent carrying plain text. The intent either targets one package or
 * goes through a chooser titled with the share string. The Boolean result tells callers whether an
 * activity was started.
 */
package app.share.handler

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import app.cache.ResourceUtils
import app.diary.decor.AppUtils
import app.res.StringRes

/**
 * 系统原生分享工具
 * 负责调用系统分享能力，用于文本、链接等场景。
 */
class SystemShareHelper {

    companion object {

        /**
         * 启动系统分享
         *
         * @param context 上下文
         * @param pkg 目标应用包名（为空时走系统分享面板）
         * @param text 分享文本或链接
         * @return 是否启动成功
         */
        fun startSystemShare(context: Context, pkg: String?, text: String?): Boolean {
            val intent = Intent().apply {
                action = Intent.ACTION_SEND
                if (!pkg.isNullOrEmpty()) {
                    setPackage(pkg)
                }
                putExtra(Intent.EXTRA_TEXT, text)
                type = "text/plain"
            }
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK;
            // without it startActivity throws.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }

            val title = ResourceUtils.getString(StringRes.share)

            return try {
                // With a package, the intent goes straight to that app; without one, the chooser
                // lets the user pick a target.
                if (pkg.isNullOrEmpty()) {
                    context.startActivity(Intent.createChooser(intent, title))
                } else {
                    context.startActivity(intent)
                }
                true
            } catch (e: ActivityNotFoundException) {
                // Only ActivityNotFoundException is caught: a not-installed toast is shown and
                // false is returned.
                AppUtils.showToastById(StringRes.not_install)
                false
            }
        }
    }
}
