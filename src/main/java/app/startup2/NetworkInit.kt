/*
 * Passes a fresh NetConfigProvider, with testEnv left false, to a.h().a at startup.
 */
package app.startup2

import a.a.l.a.a
import android.app.Application
import app.lifecycle.init.AppInitializer

class NetworkInit : AppInitializer() {
  override fun init(application: Application) {
    a.h().a(NetConfigProvider())
  }
}
