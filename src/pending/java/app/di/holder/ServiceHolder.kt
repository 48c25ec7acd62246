package app.di.holder

import a.m.d.k

object ServiceHolder {
    /**
     * Created once, on first access to ServiceHolder, and shared by every caller.
     */
    val converter = k()
}
