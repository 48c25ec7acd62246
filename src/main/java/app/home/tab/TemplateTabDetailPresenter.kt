package app.home.tab

import app.ui.binding.AdapterBase

/**
 * Presenter of the template tab's view; nothing in the app adds presenters to it yet.
 */
class TemplateTabDetailPresenter : AdapterBase<Any, TemplateTabContext>()
