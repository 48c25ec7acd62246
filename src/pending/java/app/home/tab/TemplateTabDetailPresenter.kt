package app.home.tab

import app.ui.binding.AdapterBase

/**
 * Root presenter of the template tab's view; TemplateTabDetailFragment creates it on the view,
 * binds it with a TemplateTabContext and destroys it with the view.
 */
class TemplateTabDetailPresenter : AdapterBase<Any, TemplateTabContext>()
