package app.settings.menu

import app.res.drawable.R

class VideoCodeCell : SettingItem<Any>(R.string.service_template_video_code) {
    override fun onBind(model: Any, context: Any) {
        contentView().setOnClickListener(VideoCodeClickListener(context as SettingsMenu))
        // The result listener is registered on the host activity, which receives the code-entry
        // result.
        context.activity.addActivityResultListener(VideoCodeResultListener(context))
    }
}
