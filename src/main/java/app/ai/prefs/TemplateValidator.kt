/*
 * Accepts a template only when the template and its assets list both exist and every asset has
 * mattingFlag 0.
 */
package app.ai.prefs

import app.model.MvTemplate

/**
 * 模板校验
 */
class TemplateValidator {
    /**
     * 过滤含抠图素材的模板
     */
    companion object TemplateValidatorHelper {

        fun isPlainTemplate(template: MvTemplate?): Boolean {
            template ?: return false
            val assetsData = template.assetsData ?: return false
            // An empty asset list passes, because all() is true when there are no elements.
            return assetsData.all { it.mattingFlag == 0 }
        }
    }
}
