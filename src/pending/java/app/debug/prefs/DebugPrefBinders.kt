package app.debug.prefs

import app.ui.binding.AdapterBase

class DebugPrefBinders : AdapterBase<Any, DebugPreferenceContext>() {
    /**
     * Every binder added here casts its params to DebugPreferenceContext.
     */
    init {
        add(0, ListPreferenceBinder())
        add(0, ProxyPrefBinder())
        add(0, H5TestEntryBinder())
        add(0, ApiTestPrefBinder())
    }
}
