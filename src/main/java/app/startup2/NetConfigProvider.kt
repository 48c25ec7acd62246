/*
 * Implements i for the network setup: d() supplies a new SdkConfig, and c() creates a k, adds a
 * NetRequestParams to it and wraps it in a production or test environment config chosen by
 * testEnv. Most other members forward to static helpers in h, l and g, passing this.
 * NetRequestParams adds two URL parameters, the board platform and the device's total memory in
 * MiB read from /proc/meminfo.
 */
package app.startup2

import a.a.l.a.i.f
import a.a.l.a.i.g
import a.a.l.a.i.h
import a.a.l.a.i.i
import a.a.l.a.n.k
import a.a.l.a.n.l
import a.a.l.a.n.m
import app.common.AppUtils
import okhttp3.Request
import telravio.core.bridge.BridgeUtils
import java.io.BufferedReader
import java.io.FileReader
import java.io.IOException

class NetConfigProvider : i {
  /**
   * Defaults to false, so c() returns ProdEnvConfig unless the flag is set before the call.
   */
  var testEnv: Boolean = false

  override fun b(): f = h.a(this)
  override fun a(): Long = h.b(this)
  override fun d(): g = SdkConfig()

  override fun c(): m {
    // Each call to c() builds a new k with its own NetRequestParams.
    val paramsPost = k()
    paramsPost.addApiParams(NetRequestParams())

    return if (testEnv) TestEnvConfig(paramsPost) else ProdEnvConfig(paramsPost)
  }

  /**
   * Returns the k given at construction and forwards every other member to l.
   */
  class ProdEnvConfig internal constructor(private val paramsPost: k) : m {
    override fun c(): k = paramsPost
    override fun d(): List<String> = l.b(this)
    override fun e(): Boolean = l.d(this)
    override fun b() = l.c(this)
    override fun a(): Boolean = l.e(this)
  }

  /**
   * Differs from ProdEnvConfig only in d() and e(), which return a fixed one-host list and false.
   */
  class TestEnvConfig internal constructor(private val paramsPost: k) : m {
    override fun c(): k = paramsPost
    override fun d(): List<String> = AppUtils.newArrayList("staging-api.example")
    override fun e(): Boolean = false
    override fun b() = l.c(this)
    override fun a(): Boolean = l.e(this)
  }

  /**
   * Only getUrlParams has its own logic; the other members forward to g in package n.
   */
  class NetRequestParams : a.a.l.a.n.h {
    override fun getUrlParams(): Map<String, String> {
      val urlParams = HashMap<String, String>()
      urlParams["boardPlatform"] = BridgeUtils.getBoardPlatform()

      // Stays 0 when the file can't be opened, has no MemTotal line or fails to parse, since every
      // exception is swallowed, and the parameter is then sent as "0".
      var memoryTotalSize = 0L
      var br: BufferedReader? = null
      try {
        br = BufferedReader(
            FileReader("/proc/meminfo"), 8192)
        var line = br.readLine()
        // Reads until the first line containing MemTotal; a null line means end of file.
        while (line != null && !line.contains("MemTotal")) {
          line = br.readLine()
        }

        // Splitting "MemTotal:   3882564 kB" on whitespace gives ["MemTotal:", "3882564", "kB"],
        // so index 1 is the number.
        if (line != null) {
          // MemTotal is reported in kB; shift to bytes
          memoryTotalSize = java.lang.Long.parseLong(line.split("\\s+".toRegex()).dropLastWhile(
              String::isEmpty).toTypedArray()[1]) shl 10
        }
      } catch (ignored: Exception) {
      } finally {
        // Closing runs in finally whether or not parsing succeeded; br is still null if opening
        // the file threw.
        try {
          br?.close()
        } catch (e: IOException) {
          e.printStackTrace()
        }
      }

      // Example: 3882564 kB becomes 3975745536 bytes after shl 10, and shr 20 gives 3791, sent as
      // "3791".
      urlParams["memoryTotalSize"] = (memoryTotalSize shr 20).toString()

      return urlParams
    }

    override fun getPostParams(): Map<String, String> = a.a.l.a.n.g.b(this)
    override fun getHeaders(): Map<String, String> = a.a.l.a.n.g.a(this)
    override fun processCookieMap(cookies: Map<String, String>) = a.a.l.a.n.g.a(this, cookies)
    override fun processSignature(request: Request, urlParams: Map<String, String>, postParams: Map<String, String>): String = a.a.l.a.n.g.a(this, request, urlParams, postParams)
  }
}
