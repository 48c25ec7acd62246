/*
 * Bind arguments: lifecycle host, owning profile fragment, self-profile flag.
 */
package app.factory

import androidx.lifecycle.LifecycleOwner

class ProfileArgs(val host: LifecycleOwner, val fragment: ProfileFragment, val isSelf: Boolean)
