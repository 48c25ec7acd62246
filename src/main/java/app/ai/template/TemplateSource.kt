/*
 * Contract for choosing a template from an int argument that implementations match against a
 * material count. Returns null when nothing fits.
 */
package app.ai.template

import app.model.MvTemplate

/**
 * 模板来源
 */
interface TemplateSource {
    fun loadTemplate(index: Int): MvTemplate?
}
