/*
 * Picks the store behind KvEditor.getPreferences: MMKV or plain SharedPreferences.
 */
package app.cache3

enum class CacheType {
    MMKV,
    PREFERENCES
}
