package app.settings.feedback

import com.kwai.mv.settings.feedback.FeedbackChannelActivity

/**
 * Holder given to each feedback item so listeners can reach the activity.
 */
class FeedbackChannelRef(val activity: FeedbackChannelActivity)
