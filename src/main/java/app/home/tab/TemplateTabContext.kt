package app.home.tab

import app.home.template.TemplateTabDetailFragment
import app.res.BaseActivity

/**
 * What the template tab's presenters are bound with: the hosting screen and the tab fragment.
 */
class TemplateTabContext(
    val activity: BaseActivity,
    val fragment: TemplateTabDetailFragment
)
