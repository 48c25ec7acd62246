package app.factory

import u.r.m

/**
 * Shared by the presenters; isSelf decides whether account refresh events reload this profile.
 */
class ProfileArgs(val host: m, val fragment: ProfileFragment, val isSelf: Boolean)
