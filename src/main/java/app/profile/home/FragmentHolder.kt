/*
 * Wraps a ProfileHomeFragment so the profile presenter can bind to it.
 */
package app.profile.home

internal class FragmentHolder(val fragment: ProfileHomeFragment)
