/*
 * Builds the about-screen adapter from version, privacy-policy and description items, each added
 * with 0.
 */
package app.settings.about

import app.ui.binding.AdapterBase

class AboutUsAdapter : AdapterBase<Any, AboutUsRef>() {
    init {
        add(0, AboutUsVersionItem())
        add(0, PrivacyPolicyItem())
        add(0, AboutUsDescItem())
    }
}
