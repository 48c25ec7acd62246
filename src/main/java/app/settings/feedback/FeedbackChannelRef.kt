/*
 * Holder given to feedback-screen items, carrying their BaseActivity.
 */
package app.settings.feedback

import app.res.BaseActivity

class FeedbackChannelRef(val activity: BaseActivity)
