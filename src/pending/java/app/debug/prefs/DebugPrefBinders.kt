package app.debug.prefs

import app.ui.binding.AdapterBase

class DebugPrefBinders : AdapterBase<Any, DebugPreferenceContext>() {
    /**
     * Every binder added here casts its params to DebugPreferenceContext.
     */
    init {
        addBinder(0, ListPreferenceBinder())
        addBinder(0, ProxyPrefBinder())
        addBinder(0, H5TestEntryBinder())
        addBinder(0, ApiTestPrefBinder())
    }
}
