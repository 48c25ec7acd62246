/*
 * Holder passed to about-screen items, exposing their AboutUsActivity.
 */
package app.settings.about

import com.kwai.mv.settings.aboutus.AboutUsActivity

class AboutUsRef(val activity: AboutUsActivity)
