/*
 * Extends c to supply identity values through NetConfigProvider.d(): product string, eGid key,
 * device id, user id and channel, each read from app state on every call. Several members return
 * fixed empty strings or false, and the intent factory always returns null.
 */
package app.startup2

import a.a.l.a.i.c
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.res.AppContext
import app.AppKeys
import app.cache.DeviceIdHelper
import app.cache2.AppPrefs
import app.cache2.TestApiConfig

class SdkConfig : c() {
  override fun getContext(): Application = AppContext.get()
  override fun a(): String = "MV_CHINA"
  override fun c(): String = ""
  /**
   * Reads the key SecurityInitCallback stores once the eGid arrives; calls before that get
   * whatever AppKeys held earlier.
   */
  override fun d(): String = AppKeys.instance.key
  override fun j(): Boolean = false
  /**
   * True when the base class returns true or the test API is enabled in TestApiConfig.
   */
  override fun b(): Boolean = super.b() || TestApiConfig.isTestApiEnabled()
  override fun a(context: Context?, uri: Uri?, flag: Boolean, extraFlag: Boolean): Intent? = null

  override fun e(): String = DeviceIdHelper.getDeviceId(AppContext.get())
  override fun g(): String = ""
  override fun i(): String = ""
  override fun f(): String = AppPrefs.getUserId().toString()

  override fun h(): String {
    val channel = AppPrefs.getAppChannel()
    // Both a null and an empty channel give "GOOGLE_PLAY".
    return if (channel.isNullOrEmpty()) "GOOGLE_PLAY" else channel
  }
}
