package app.profile.avatar.ui

import com.kwai.mv.profile.avatar.BigAvatarActivity

/**
 * Presenter的宿主
 */
class AvatarHost(val activity: BigAvatarActivity)
