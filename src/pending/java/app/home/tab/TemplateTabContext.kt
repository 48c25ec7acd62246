package app.home.tab

import app.home.template.TemplateTabDetailFragment
import app.res.BaseActivity

/**
 * What the template tab's presenter is bound with: the hosting activity and the tab fragment.
 */
class TemplateTabContext(val activity: BaseActivity, val fragment: TemplateTabDetailFragment)
