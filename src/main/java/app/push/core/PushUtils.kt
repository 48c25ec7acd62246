/*
 * Gathers in one object the helpers of a push client and a mixed set of general utilities. On the
 * push path, register sends device details over HTTP, saveAccount persists the reply, and the
 * account field caches it; loadAccount then supplies that account to createPacket and both
 * sendPacket overloads. register and loadAccount both hold the AccountRegistry class lock around
 * the cached account. processPushMessage dedupes incoming message ids in settings and turns
 * messages into notifications or activity launches through messageProcessor, which must be set
 * first. Icons are downloaded, sampled and cached in a folder whose size iconCacheSize tracks, and
 * remote config entries are applied by version; the rest covers files and zips, reflection, RxJava
 * serialization, Koin definitions and drawable or color states.
 */
package app.push.core

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Activity
import android.app.AppOpsManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.media.AudioRecord
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.IBinder
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.util.Pair
import android.view.View
import androidx.core.app.NotificationCompat
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import io.reactivex.Observer
import io.reactivex.ObservableSource
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.functions.Function
import io.reactivex.internal.disposables.EmptyDisposable
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.functions.ObjectHelper
import io.reactivex.internal.operators.observable.ObservableScalarXMap
import io.reactivex.internal.util.AtomicThrowable
import io.reactivex.internal.util.ExceptionHelper
import okhttp3.HttpUrl
import okhttp3.Request
import org.koin.core.KoinApplication
import org.koin.core.context.GlobalContext
import org.koin.core.definition.BeanDefinition
import org.koin.core.error.InstanceCreationException
import org.koin.core.instance.DefinitionInstance
import org.koin.core.parameter.DefinitionParameters
import retrofit2.Call
import retrofit2.Response
import retrofit2.await
import retrofit2.awaitResponse
import app.cache.media.CharsetUtils
import java.io.StringWriter
import app.base.main.R
import app.push.init.PushIntentFactory
import app.push.init.PushSdkCallbacks
import app.base.sdk.api.util.CommonUtils
import app.gifshow.env.AppEnv
import app.push.sdk.PushChannel
import app.push.sdk.PushSettings
import app.push.sdk.StringListToken
import app.push.sdk.PushManager
import push.core.PushMessageHandler
import push.util.ProcessUtils
import app.upgrade.dialog.UpgradeEnvironment
import com.kwai.mv.upgrade.UpgradeManager
import app.push.client.base.logger.Logger
import app.push.core.data.AccountCallback
import app.push.core.data.AccountRegistry
import app.push.core.data.ClientRegistry
import app.push.core.data.ConfigStore
import app.push.core.data.ErrorReporter
import app.push.core.data.IdGenerator
import app.push.core.data.ImageData
import app.push.core.data.ImageResult
import app.push.core.data.PushAccount
import app.push.core.data.RegionProvider
import app.push.core.data.ServiceMessenger
import app.push.core.data.TinyDataCacheUploader
import app.cache4.AppGlobals
import app.base.lib.util.reflect.ReflectHelper
import app.binding.view.ActivityFinder
import app.binding.view.LazyValue
import app.binding.view.ViewLookup
import app.common.AppUtils
import app.vivo.push.VivoClient
import app.web.prefetch.Prefetcher
import com.xiaomi.push.service.XMPushService
import com.velbeno.gifshow.push.model.PushMessageData
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.BufferedReader
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.io.Reader
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.URL
import java.nio.ByteBuffer
import java.nio.charset.Charset
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.Locale
import java.util.TreeMap
import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicInteger
import java.util.zip.CRC32
import java.util.zip.CheckedOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.intercepted
import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KClass
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONException
import org.json.JSONObject

object PushUtils {

    /**
     * Running estimate of the icon cache folder size in bytes. 0 means unknown, so saveIcon
     * measures the folder from disk on its next call, and eviction resets the value to 0.
     */
    @JvmField
    var iconCacheSize: Long = 0

    /**
     * Cached push account. register and loadAccount read and write it only while holding the
     * AccountRegistry class lock. loadAccount fills it from preferences on first use, and register
     * replaces it after a successful reply.
     */
    @JvmField
    var account: PushAccount? = null

    /**
     * Listener that saveAccount notifies after each write. It must be an AccountCallback, because
     * saveAccount casts it to that type.
     */
    @JvmField
    var accountCallback: AccountRegistry.Listener? = null

    @JvmField
    var appContext: Context? = null

    /**
     * Default folder of download tasks that name none, set by DownloadManager.init.
     */
    @JvmField
    var storageDir: File? = null

    /**
     * Handler that processPushMessage uses for message ids, hashes and readiness calls. It must be
     * set before a non-null message arrives, since that path dereferences it with !!. Messages
     * that need an intent also require it to implement PushIntentFactory.
     */
    @JvmField
    var messageProcessor: PushMessageHandler<PushMessageData>? = null

    /**
     * ROM family found by isRom. It stays null until the first call, after which isRom answers
     * from this cache without probing again.
     */
    @JvmField
    var romName: String? = null

    @JvmField
    var romVersion: String? = null

    @JvmField
    var enabled: Boolean = false

    /**
     * Opened lazily by getUpgradePrefs under the UpgradeManager class lock and reused afterwards.
     */
    @JvmField
    var upgradePreferences: SharedPreferences? = null

    /**
     * Three-state cache for isRtlLayout: null means not yet computed, otherwise it holds the
     * computed answer.
     */
    @JvmField
    var rtlVideoMaker: Boolean? = null

    @Volatile
    @JvmField
    var callableHook: Function<Callable<Scheduler>, Scheduler>? = null

    @Volatile
    @JvmField
    var observableHook: Function<Scheduler, Scheduler>? = null

    @JvmField
    var hookLock: Any? = null

    /**
     * Decodes the bitmap behind a content uri; the stream is opened twice,
     * once to measure the bounds and once to decode with the sample size.
     */
    @JvmStatic
    fun decodeBitmapFromUri(context: Context, url: String): Bitmap? {
        val uri = Uri.parse(url)
        var sizeStream: InputStream? = null
        var stream: InputStream? = null
        try {
            sizeStream = context.contentResolver.openInputStream(uri)
            // Reading the bounds consumes this first stream, which is why a second stream is
            // opened for the real decode. Only IOException is caught; it is logged and null is
            // returned after both streams are closed.
            val sampleSize = computeSampleSize(context, sizeStream)
            stream = context.contentResolver.openInputStream(uri)
            val options = BitmapFactory.Options()
            options.inSampleSize = sampleSize
            return BitmapFactory.decodeStream(stream, null, options)
        } catch (e: IOException) {
            Logger.log(e)
        } finally {
            AppUtils.closeQuietly(stream)
            try {
                sizeStream?.close()
            } catch (e: Exception) {
            }
        }
        return null
    }

    @JvmStatic
    fun getRegisterUrl(context: Context): String {
        // The region name from RegionProvider picks the host. envType 3 overrides every region
        // with a plain-http host and an explicit port. The region branches carry a full scheme in
        // their address, so they start from an empty builder; the result always ends in
        // "/pass/v2/register".
        val region = RegionProvider.get(context).getRegion()
        val builder: StringBuilder
        val address: String
        if (ServerEnv.envType == 3) {
            builder = StringBuilder("http://").append("10.237.14.141")
            address = ":9085"
        } else if (Region.China.name == region) {
            builder = StringBuilder()
            address = "https://cn.register.xmpush.xiaomi.com"
        } else if (Region.Global.name == region) {
            builder = StringBuilder()
            address = "https://register.xmpush.global.xiaomi.com"
        } else if (Region.Europe.name == region) {
            builder = StringBuilder()
            address = "https://fr.register.xmpush.global.xiaomi.com"
        } else if (Region.Russia.name == region) {
            builder = StringBuilder()
            address = "https://ru.register.xmpush.global.xiaomi.com"
        } else if (Region.India.name == region) {
            builder = StringBuilder()
            address = "https://idmb.register.xmpush.global.xiaomi.com"
        } else {
            // An unrecognised region falls back to a host chosen by envType: 2 gives the sandbox
            // host and any other value the default host. Both get the https prefix here because
            // these address strings have no scheme.
            builder = StringBuilder("https://")
            address = if (ServerEnv.envType == 2) "sandbox.xmpush.xiaomi.com" else "register.xmpush.xiaomi.com"
        }
        return builder.append(address).append("/pass/v2/register").toString()
    }

    @JvmStatic
    fun getUpgradePrefs(): SharedPreferences? {
        // The check and the assignment both happen under the class lock, so concurrent first calls
        // open the preferences only once. Later calls return the same instance.
        synchronized(UpgradeManager::class.java) {
            if (upgradePreferences == null) {
                val application = UpgradeEnvironment.application
                upgradePreferences = application.getSharedPreferences(
                    application.packageName + ".UPGRADE_PREFERENCE_FILE",
                    Context.MODE_PRIVATE
                )
            }
            return upgradePreferences
        }
    }

    @JvmStatic
    fun isRtlLayout(): Boolean {
        // Computed on the first call and then cached. The result is true only when the application
        // package equals a fixed name and the layout_direction string resource is exactly "rtl".
        // The cache is not locked, so two threads may both compute it, with the same result.
        if (rtlVideoMaker == null) {
            rtlVideoMaker = "com.mvmaster.videomaker" == AppGlobals.getApplication().packageName
                    && TextUtils.equals("rtl", AppGlobals.getApplication().getString(R.string.layout_direction))
        }
        return rtlVideoMaker!!
    }

    @JvmStatic
    fun isWriteMethod(method: String): Boolean {
        // The match is case-sensitive, so "post" returns false. OPTIONS is not a write method
        // here, yet hasRequestBody returns true for it, because that check excludes only GET and
        // HEAD.
        return method == "POST" || method == "PATCH" || method == "PUT" || method == "DELETE" || method == "MOVE"
    }

    @JvmStatic
    fun hasRequestBody(method: String): Boolean {
        return method != "GET" && method != "HEAD"
    }

    @JvmStatic
    fun measureTimeMillis(block: () -> Unit): Double {
        val start = System.nanoTime()
        block()
        // Nanoseconds are divided by 1e6 to give fractional milliseconds; for example 2,500,000 ns
        // gives 2.5.
        return (System.nanoTime() - start).toDouble() / 1E06
    }

    @JvmStatic
    @Throws(IOException::class)
    fun openFileStream(file: File): FileInputStream {
        // The checks run in order (missing, directory, unreadable) and each throws with the path
        // in its message before any stream is opened.
        if (!file.exists()) {
            throw FileNotFoundException("File '$file' does not exist")
        }
        if (file.isDirectory) {
            throw IOException("File '$file' exists but is a directory")
        }
        if (!file.canRead()) {
            throw IOException("File '$file' cannot be read")
        }
        return FileInputStream(file)
    }

    @JvmStatic
    fun createPacket(account: PushAccount, container: PushContainer): Packet? {
        // Only NullPointerException is turned into a null result. Any other exception thrown while
        // building the packet goes to the caller.
        try {
            val packet = Packet()
            packet.header.setChannelId(5)
            packet.setFrom(account.accountId)
            // the traffic source package wins over the container's package when present
            var packageName = container.metaInfo?.extra?.get("ext_traffic_source_pkg")
            if (TextUtils.isEmpty(packageName)) {
                packageName = container.packageName
            }
            packet.packageName = packageName
            packet.setCommand("SECMSG", "message")
            // The account id must have the form "user@domain/resource". For "123@host/anAbCdEf",
            // the target user becomes "123" and the resource "anAbCdEf". An id without "@" makes
            // substring throw StringIndexOutOfBoundsException, which the catch here does not
            // handle.
            val accountId = account.accountId
            container.target.userId = accountId.substring(0, accountId.indexOf("@"))
            container.target.resource = accountId.substring(accountId.indexOf("/") + 1)
            // The container is serialized after its user and resource are set, and the bytes are
            // attached together with the account's security value. encryptType is then set to 1.
            packet.setPayload(ThriftSerializer.serialize(container), account.security)
            packet.encryptType = 1
            Logger.log("try send mi push message. packagename:" + container.packageName + " action:" + container.action)
            return packet
        } catch (e: NullPointerException) {
            Logger.log(e)
            return null
        }
    }

    @JvmStatic
    fun getResId(name: String): Int {
        return ProcessUtils.getDrawableId((PushManager.getInstance().config as PushSdkCallbacks).context, name)
    }

    @JvmStatic
    fun <T> reverseList(list: MutableList<T>) {
        Collections.reverse(list)
    }

    @JvmStatic
    fun <T : Any> getJavaObjectType(kClass: KClass<T>): Class<T> {
        // Primitive classes are replaced by their boxed classes, so Int::class gives
        // java.lang.Integer here, whereas getJavaClass gives the primitive int. Non-primitive
        // classes pass through unchanged.
        val type = (kClass as ClassBasedDeclarationContainer).jClass
        if (!type.isPrimitive) {
            return type as Class<T>
        }
        val boxed = when (type.name) {
            "double" -> java.lang.Double::class.java
            "int" -> java.lang.Integer::class.java
            "byte" -> java.lang.Byte::class.java
            "char" -> java.lang.Character::class.java
            "long" -> java.lang.Long::class.java
            "void" -> java.lang.Void::class.java
            "boolean" -> java.lang.Boolean::class.java
            "float" -> java.lang.Float::class.java
            "short" -> java.lang.Short::class.java
            else -> type
        }
        return boxed as Class<T>
    }

    @JvmStatic
    fun getConnectivityManager(context: Context): ConnectivityManager? {
        // Falls back to the given context when it has no application context. Any exception thrown
        // by getSystemService turns into a null result.
        var applicationContext = context.applicationContext
        if (applicationContext == null) {
            applicationContext = context
        }

        return try {
            applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        } catch (e: Exception) {
            null
        }
    }

    @SuppressLint("PrivateApi")
    @JvmStatic
    fun getSystemProperty(key: String): String? {
        var value: String? = null
        try {
            // Calls the hidden SystemProperties.get(String) through reflection. The class object
            // is passed as the receiver, which a static method ignores. Any of the four caught
            // failures leaves null as the result.
            val systemProperties = Class.forName("android.os.SystemProperties")
            val getMethod = systemProperties.getDeclaredMethod("get", String::class.java)
            value = getMethod.invoke(systemProperties, key) as String?
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        }

        return value
    }

    @JvmStatic
    fun createPackageUninstalledContainer(packageName: String?, appId: String?): PushContainer {
        // Builds a notification action that needs no ack and takes a fresh id from MessageIds.
        // createContainer then wraps it with ActionType.Notification.
        val action = NotificationAction()
        action.appId = appId
        action.type = "package uninstalled"
        action.id = MessageIds.next()
        action.setRequireAck(false)
        return createContainer(packageName, appId, action, ActionType.Notification)
    }

    @JvmStatic
    suspend fun <T> awaitResponse(call: Call<T>): Response<T> = call.awaitResponse()

    @JvmStatic
    fun <T : ThriftBase<T, *>> createContainer(
        packageName: String?,
        appId: String?,
        action: T,
        actionType: ActionType
    ): PushContainer {
        // The action is serialized first and stored as the container's action bytes with the
        // encrypt flag set. The target gets channel 5 and a fixed user id; createPacket replaces
        // the user and resource with the account's values before sending.
        val bytes = ThriftSerializer.serialize(action)
        val container = PushContainer()
        val target = PushTarget()
        target.channelId = 5L
        target.userId = "fakeid"
        container.target = target
        container.pushAction = ByteBuffer.wrap(bytes)
        container.action = actionType
        container.setEncryptAction(true)
        container.packageName = packageName
        container.setIsRequest(false)
        container.appId = appId
        return container
    }

    @JvmStatic
    fun unzipFile(unzipFile: File, targetDir: File) {
        try {
            val fileInputStream = FileInputStream(unzipFile)

            // 实例化一个ZipInputStream对象，包装一个输入流，我们可以通过这个对象来读取压缩文件。
            val zipInputStream = ZipInputStream(BufferedInputStream(fileInputStream))
            var zipEntry: ZipEntry? = null
            var entryName = ""

            // 我们将每一次循环读取到的Entry实例对象赋值给zipEntry，之后再将zipEntry的名字赋值给entryName。
            while (zipInputStream.nextEntry.also { zipEntry = it } != null) {
                // An exception within one entry is printed and skipped, and the loop goes on to
                // the next entry. Returning on an escaping entry, by contrast, ends the whole
                // extraction and keeps the entries already written.
                try {
                    entryName = zipEntry!!.name
                    // Both canonical paths get a trailing separator before the prefix test. This
                    // stops a sibling such as /t2/a from passing as inside /t. An entry like ../x
                    // resolves outside the target and ends the extraction.
                    val file = File(targetDir, entryName)
                    // entries that resolve outside the target directory stop the extraction
                    if (!(file.canonicalPath + File.separator).startsWith(targetDir.canonicalPath + File.separator)) {
                        return
                    }
                    var length = 0

                    //输入流读取的字节数
                    val buffer = ByteArray(4096)

                    // 在目标路径下建立一个和压缩文件名称一样的路径. (可能这个文件夹是存在的。)
                    val parentDir = File(file.parent)
                    if (!parentDir.exists()) {
                        parentDir.mkdirs()
                    }
                    if (zipEntry!!.isDirectory) {

                        // 如果当前的zipEntry是一个目录 那我们就在我们的目的路径下建立一个同样名字的目录的同名文件夹。
                        file.mkdirs()
                    } else {

                        // 实例化一个输出流，将我们的文件写到我们的目的路径下。
                        val output = FileOutputStream(file)

                        // 为输出流包装一个缓存输出流。 (我们每次读和写都操作的是缓存。)
                        val bufferedOutput = BufferedOutputStream(output, 4096)

                        // Copies the entry in chunks of 4096 bytes. read returns -1 at the end of
                        // the current entry, not at the end of the archive.
                        while (zipInputStream.read(buffer, 0, 4096)
                                .also { length = it } != -1
                        ) {

                            // 将byte数组中的数据循环写到输出流中
                            bufferedOutput.write(buffer, 0, length)
                        }

                        // 将输出流中没写完的数据全部写完
                        bufferedOutput.flush()

                        // 关流
                        bufferedOutput.close()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // 关闭输入流。
            zipInputStream.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Downloads the given url; with [limitSize] the body may not exceed 100 KB, otherwise about 2 MB.
     */
    @JvmStatic
    fun downloadImage(url: String, limitSize: Boolean): ImageData? {
        var inputStream: InputStream? = null
        var connection: HttpURLConnection? = null
        try {
            connection = URL(url).openConnection() as HttpURLConnection
            // Timeouts are 8 s for connecting and 20 s for reading. A timeout lands in the
            // SocketTimeoutException branch, which logs it and returns null.
            connection.connectTimeout = 8000
            connection.readTimeout = 20000
            connection.setRequestProperty(
                "User-agent",
                "Mozilla/5.0 (Linux; U;) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/71.0.3578.141 Mobile Safari/537.36 XiaoMi/MiuiBrowser"
            )
            connection.connect()
            val contentLength = connection.contentLength
            // This header check rejects early only when the server states a length. An unknown
            // length of -1 passes and is limited by the read loop instead.
            if (limitSize && contentLength > 102400) {
                Logger.log("Bitmap size is too big, max size is 102400  contentLen size is $contentLength from url $url")
                return null
            }
            val responseCode = connection.responseCode
            if (responseCode != HttpURLConnection.HTTP_OK) {
                Logger.log("Invalid Http Response Code $responseCode received")
                return null
            }
            inputStream = connection.inputStream
            val output = ByteArrayOutputStream()
            // The byte budget is 102400 with limitSize and 2048000 without. Each read of up to
            // 1024 bytes is subtracted from it.
            var remaining = if (limitSize) 102400 else 2048000
            val buffer = ByteArray(1024)
            while (remaining > 0) {
                val read = inputStream.read(buffer, 0, 1024)
                if (read == -1) {
                    break
                }
                remaining -= read
                output.write(buffer, 0, read)
            }
            // A body that reaches the budget counts as exhausted, even if it ends exactly there:
            // 100 full reads of 1024 bytes leave remaining at 0. The result then has no bytes and
            // a size of 102400, in either mode.
            if (remaining <= 0) {
                Logger.log("length 102400 exhausted.")
                return ImageData(null, 102400)
            }
            val bytes = output.toByteArray()
            return ImageData(bytes, bytes.size)
        } catch (e: SocketTimeoutException) {
            Logger.log(4, "Connect timeout to $url")
        } catch (e: IOException) {
            Logger.log(e)
        } finally {
            // finally closes the stream and disconnects on every path, the early returns included.
            AppUtils.closeQuietly(inputStream)
            connection?.disconnect()
        }
        return null
    }

    /**
     * Loads a notification icon from the icon cache, downloading and caching it when missing.
     */
    @JvmStatic
    fun loadIcon(context: Context, url: String, limitSize: Boolean): ImageResult {
        val result = ImageResult(null, 0L)
        // The cache file is named after the md5 of the url, inside the icon cache folder under
        // cacheDir. saveIcon writes to the same path.
        val file = File(context.cacheDir.path + File.separator + "mipush_icon", CommonUtils.md5(url))
        var bitmap: Bitmap? = null
        if (file.exists()) {
            var stream: FileInputStream? = null
            try {
                stream = FileInputStream(file)
                bitmap = BitmapFactory.decodeStream(stream)
                // Updating the modification time on a hit keeps the file from being removed by
                // saveIcon's age-based eviction.
                file.setLastModified(System.currentTimeMillis())
            } catch (e: Exception) {
                Logger.log(e)
            } finally {
                AppUtils.closeQuietly(stream)
            }
        }
        if (bitmap != null) {
            result.bitmap = bitmap
            return result
        }
        var byteStream: ByteArrayInputStream? = null
        try {
            // A failed download returns the empty result, with no bitmap and size 0. downloadSize
            // records the reported size even when the bytes are null.
            val imageData = downloadImage(url, limitSize) ?: return result
            result.downloadSize = imageData.size.toLong()
            val bytes = imageData.bytes
            if (bytes != null) {
                if (!limitSize) {
                    result.bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                } else {
                    byteStream = ByteArrayInputStream(bytes)
                    // With limitSize, the bytes are first measured through a stream and then
                    // decoded from the array with the computed sample size. Without it they are
                    // decoded at full size.
                    val sampleSize = computeSampleSize(context, byteStream)
                    val options = BitmapFactory.Options()
                    options.inSampleSize = sampleSize
                    result.bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)
                }
            }
            // Also called when the bytes are null; in that case saveIcon only logs and returns.
            saveIcon(context, imageData.bytes, url)
        } catch (e: Exception) {
            Logger.log(e)
        } finally {
            AppUtils.closeQuietly(byteStream)
        }
        return result
    }

    @JvmStatic
    fun processPushMessage(context: Context, data: PushMessageData?, channel: PushChannel, isPayload: Boolean) {
        // All the work runs later on the push manager's work handler. This method therefore
        // returns at once and tells the caller nothing about the outcome.
        PushManager.getInstance().workHandler.post {
            val applicationContext = context.applicationContext
            if (PushManager.getInstance().isDebug) {
                Log.i(
                    "push",
                    "PushProcessor process data: " + Gson().toJson(data) + " , pushChannel: " + channel +
                            " , isPayload: " + isPayload
                )
            }
            // A null message is only logged and counted as a failed process; no intent or
            // notification follows.
            if (data == null) {
                if (PushManager.getInstance().isDebug) {
                    Log.e("push", "process push msg failed for data is null")
                }
                val logger = PushManager.getInstance().pushLogger
                NullPointerException("process push msg failed for data is null")
                logger.onProcessFailed()
            } else {
                val messageId = messageProcessor!!.getPushIdOf(data)
                val preferences = PushSettings.getInstance(applicationContext)
                // Recently seen ids are kept as a JSON list under "push_unique_ids". Unreadable
                // JSON is treated as an empty list, just like a missing value.
                val idsJson = preferences.loadValue("push_unique_ids", "")
                val ids: MutableList<String> = if (!TextUtils.isEmpty(idsJson)) {
                    try {
                        Gson().fromJson<MutableList<String>>(idsJson, StringListToken(preferences).type)
                    } catch (e: JsonSyntaxException) {
                        e.printStackTrace()
                        ArrayList()
                    }
                } else {
                    ArrayList()
                }
                val logger = PushManager.getInstance().pushLogger
                ids.contains(messageId)
                logger.onCheckDuplicate()
                // Only non-payload messages are dropped as duplicates. A payload message whose id
                // is already known still goes through.
                if (!isPayload && ids.contains(messageId)) {
                    PushManager.getInstance().pushLogger.report(channel, data, "duplicated", isPayload)
                    messageProcessor?.isReady()
                    val message = "process push msg cancel for id is duplicated: $messageId"
                    if (PushManager.getInstance().isDebug) {
                        Log.w("push", message)
                    }
                    PushManager.getInstance().pushLogger.onDuplicated()
                } else {
                    var soundId = 0
                    // A new id is appended, and the oldest is removed once the list holds more
                    // than ten; for example, the eleventh id removes index 0. The list is saved
                    // back right away, before any intent is built.
                    if (!ids.contains(messageId)) {
                        ids.add(messageId)
                        val size = ids.size
                        PushManager.getInstance().config.getRetryCount()
                        // only the latest ten message ids are remembered
                        if (size > 10) {
                            ids.removeAt(0)
                        }
                        PushSettings.getInstance(applicationContext).saveUniqueIds(ids)
                    }
                    // A non-payload message needs both a title and a body. Without them no intent
                    // is built, and the message is reported as "sneaked" further down.
                    var notification: Pair<Int, NotificationCompat.Builder>? = null
                    val intent: Intent?
                    if (!isPayload && (TextUtils.isEmpty(data.mBody) || TextUtils.isEmpty(data.mTitle))) {
                        intent = null
                    } else {
                        val built = (messageProcessor as PushIntentFactory).createIntent(data, isPayload)
                        // For this channel, bit 0x04000000 is cleared from the intent flags, and
                        // all other bits stay as they were.
                        if (channel == PushChannel.HUAWEI) {
                            built.flags = built.flags and 0xfbffffff.toInt()
                        }
                        built.putExtra("provider", channel.channelName)
                        built.putExtra("message_id", messageProcessor!!.getPushIdOf(data))
                        built.putExtra("PUSH_MSG_DATA", data)
                        intent = built
                    }
                    messageProcessor?.isReady()
                    if (intent != null) {
                        // Non-payload messages become a notification. Payload messages with an
                        // intent start its activity directly instead.
                        if (!isPayload) {
                            if (TextUtils.isEmpty(messageProcessor!!.getPushIdOf(data))) {
                                if (PushManager.getInstance().isDebug) {
                                    Log.e("push", "show notify failed for id is empty")
                                }
                                val showLogger = PushManager.getInstance().pushLogger
                                NullPointerException("show notify failed for id is empty")
                                showLogger.onShowFailed()
                            } else {
                                // The push manager's notification channel is created on demand,
                                // before the first notification is built.
                                if (PushManager.getInstance().notificationChannel == null) {
                                    PushManager.getInstance().createNotificationChannel()
                                }
                                // The same hash serves as the PendingIntent request code and the
                                // notification id. A later message with the same hash therefore
                                // replaces the earlier notification, and FLAG_UPDATE_CURRENT
                                // updates the extras of its intent.
                                val notifyId = messageProcessor!!.computeHash(data)
                                val contentIntent = PendingIntent.getActivity(
                                    applicationContext, notifyId, intent,
                                    PendingIntent.FLAG_UPDATE_CURRENT
                                )
                                var notificationChannel: NotificationChannel? = null
                                // On Android O and later, the configured channel is used when one
                                // exists. In every other case the id
                                // "default_push_sdk_notify_channel" is used.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    notificationChannel = PushManager.getInstance().config.getNotificationChannel()
                                }
                                val channelId = if (notificationChannel != null) {
                                    notificationChannel.id
                                } else {
                                    "default_push_sdk_notify_channel"
                                }
                                val builder = NotificationCompat.Builder(applicationContext, channelId)
                                builder.setContentIntent(contentIntent)
                                builder.setAutoCancel(true)
                                builder.setPriority(NotificationCompat.PRIORITY_HIGH)
                                val smallIcon = getResId("notification_icon_small")
                                builder.setSmallIcon(smallIcon)
                                builder.setLargeIcon(
                                    BitmapFactory.decodeResource(
                                        applicationContext.resources,
                                        getResId("notification_icon_large")
                                    )
                                )
                                builder.setTicker(data.mTitle)
                                builder.setContentTitle(data.mTitle)
                                builder.setContentText(data.mBody)
                                if (!TextUtils.isEmpty(data.mSound)) {
                                    try {
                                        // The sound name is cut at its first dot and looked up as
                                        // a raw resource, so "chime.mp3" becomes "chime". A name
                                        // without a dot makes substring throw; the catch leaves
                                        // soundId at 0, which selects the default sound. A name
                                        // that matches no resource also gives 0.
                                        val sound = data.mSound
                                        val soundName = sound.substring(0, sound.indexOf("."))
                                        soundId = applicationContext.resources
                                            .getIdentifier(soundName, "raw", applicationContext.packageName)
                                    } catch (e: Exception) {
                                        Log.e("push", "get raw sound res error", e)
                                    }
                                    if (soundId == 0) {
                                        builder.setDefaults(NotificationCompat.DEFAULT_SOUND)
                                    } else {
                                        builder.setSound(
                                            Uri.parse(
                                                "android.resource://" + applicationContext.packageName + "/" + soundId
                                            )
                                        )
                                    }
                                }
                                messageProcessor!!.reset()
                                notification = Pair(notifyId, builder)
                            }
                            // The notification is posted only when the notification service
                            // exists. Otherwise nothing is shown, but the message is still
                            // reported as "notified".
                            if (notification != null && notification.second != null) {
                                val manager =
                                    applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
                                if (manager != null) {
                                    manager.notify(notification.first, notification.second.build())
                                    if (PushManager.getInstance().isDebug) {
                                        Log.i(
                                            "push",
                                            "show notify success id: " + messageProcessor!!.getPushIdOf(data)
                                        )
                                    }
                                    PushManager.getInstance().pushLogger.onShowSucceeded()
                                }
                            }
                        } else {
                            applicationContext.startActivity(intent)
                        }
                        PushManager.getInstance().pushLogger.report(channel, data, "notified", isPayload)
                        if (PushManager.getInstance().isDebug) {
                            Log.i("push", "process push msg success id: $messageId")
                        }
                        PushManager.getInstance().pushLogger.onProcessSucceeded()
                    } else {
                        PushManager.getInstance().pushLogger.report(channel, data, "sneaked", isPayload)
                        val message = "process push msg failed for intent is null id: $messageId"
                        if (PushManager.getInstance().isDebug) {
                            Log.e("push", message)
                        }
                        val failLogger = PushManager.getInstance().pushLogger
                        NullPointerException(message)
                        failLogger.onProcessFailed()
                    }
                }
            }
        }
    }

    @JvmStatic
    @Throws(IOException::class, JSONException::class)
    fun register(context: Context, packageName: String?, appId: String?, appToken: String?): PushAccount? {
        // This is the same lock loadAccount uses, so a registration and a first load never overlap
        // on the account field.
        synchronized(AccountRegistry::class.java) {
            // The TreeMap keeps the parameters sorted by key for the post.
            val params: MutableMap<String, String?> = TreeMap()
            val deviceId = DeviceInfo.getDeviceId(context, false)
            Logger.log("account register:$deviceId")
            params["devid"] = deviceId
            // In Kotlin, String? + String writes a null as "null", so this hashes "null" + android
            // id + "null" and prefixes the result with "a-".
            params["devid1"] = "a-" + CommonUtils.hash((null as String?) + DeviceInfo.getAndroidId(context) + (null as String?))
            var resource: String? = null
            val current = account
            // An existing account sends its id as uuid and keeps its resource, the part after the
            // last "/". Registering again therefore keeps the same resource.
            if (current != null && !TextUtils.isEmpty(current.accountId)) {
                params["uuid"] = current.accountId
                val lastIndex = current.accountId.lastIndexOf("/")
                if (lastIndex != -1) {
                    resource = current.accountId.substring(lastIndex + 1)
                }
            }
            DeviceIdProvider.get(context).appendTo(params)
            val virtualDeviceId = DeviceInfo.getVirtualDeviceId(context)
            if (virtualDeviceId != null) {
                params["vdevid"] = virtualDeviceId
            }
            val gaid = DeviceInfo.getGaid(context)
            if (!TextUtils.isEmpty(gaid)) {
                params["gaid"] = gaid
            }
            // When the host package is the fixed system push package, the app id, token and
            // package are replaced by fixed values. Otherwise the arguments are used as given.
            val finalAppId = if (context.packageName == "com.xiaomi.xmsf") "XMSF_APP_ID" else appId
            var token = appToken
            if (context.packageName == "com.xiaomi.xmsf") {
                token = "XMSF_APP_TOKEN"
            }
            val finalPackage = if (context.packageName == "com.xiaomi.xmsf") "com.xiaomi.xmsf" else packageName
            params["appid"] = finalAppId
            params["apptoken"] = token
            var packageInfo: PackageInfo?
            try {
                packageInfo = context.packageManager.getPackageInfo(finalPackage, PackageManager.GET_CONFIGURATIONS)
            } catch (e: Exception) {
                Logger.log(e)
                packageInfo = null
            }
            // When package info cannot be read, "0" is sent as appversion.
            params["appversion"] = if (packageInfo != null) packageInfo.versionCode.toString() else "0"
            params["sdkversion"] = Integer.toString(30700)
            params["packagename"] = finalPackage
            params["model"] = Build.MODEL
            params["board"] = Build.BOARD
            // When DeviceBuild.isRestricted returns false, imei_md5 carries the md5 of the primary
            // IMEI. When the secondary IMEI string is also non-empty, it is joined on with a
            // comma.
            if (!DeviceBuild.isRestricted()) {
                var imeiMd5 = ""
                val imei = DeviceInfo.getImei(context)
                if (!TextUtils.isEmpty(imei)) {
                    imeiMd5 = "" + CommonUtils.md5(imei)
                }
                val secondaryImeis = DeviceInfo.getSecondaryImeis(context)
                if (!TextUtils.isEmpty(imeiMd5) && !TextUtils.isEmpty(secondaryImeis)) {
                    imeiMd5 = "$imeiMd5,$secondaryImeis"
                }
                if (!TextUtils.isEmpty(imeiMd5)) {
                    params["imei_md5"] = imeiMd5
                }
            }
            params["os"] = Build.VERSION.RELEASE + "-" + Build.VERSION.INCREMENTAL
            val spaceId = DeviceInfo.getSpaceId()
            // A negative space id is left out of the parameters.
            if (spaceId >= 0) {
                params["space_id"] = Integer.toString(spaceId)
            }
            if (!TextUtils.isEmpty("")) {
                params["mac_address"] = CommonUtils.md5("")
            }
            params["android_id"] = DeviceInfo.getAndroidId(context)
            params["brand"] = "" + Build.BRAND
            params["ram"] = DeviceInfo.getRamSize()
            params["rom"] = DeviceInfo.getRomSize()
            // The parameters are posted to the url chosen for the region. An empty reply returns
            // null and saves nothing.
            val response = HttpHelper.post(context, getRegisterUrl(context), params).content
            if (!TextUtils.isEmpty(response)) {
                val json = JSONObject(response)
                // Code 0 means success. The reply's security, token and user id build the new
                // account id as "userId@host/resource". When no resource was kept, "an" plus 6
                // random characters is used.
                if (json.getInt("code") == 0) {
                    val data = json.getJSONObject("data")
                    val security = data.getString("ssecurity")
                    val newToken = data.getString("token")
                    val userId = data.getString("userId")
                    val accountResource = if (TextUtils.isEmpty(resource)) "an" + CommonUtils.randomString(6) else resource
                    val newAccount = PushAccount(
                        "$userId@xiaomi.com/$accountResource", newToken, security, finalAppId, token,
                        finalPackage, ServerEnv.envType
                    )
                    // The steps run in this order: persist the account, store the vdevid, then
                    // update the cached field. loadAccount after a restart therefore sees the same
                    // account.
                    saveAccount(context, newAccount)
                    DeviceInfo.saveVirtualDeviceId(context, data.optString("vdevid"))
                    account = newAccount
                    return newAccount
                }
                // Any other code is reported with its description and yields null. A reply without
                // a "code" field throws JSONException to the caller.
                ErrorReporter.reportRegisterError(context, json.getInt("code"), json.optString("description"))
                Logger.log(response)
            }
            return null
        }
    }

    @JvmStatic
    fun emptyParametersHolder(): () -> DefinitionParameters {
        // Each call of the returned lambda creates a new, empty parameters holder.
        return { org.koin.core.parameter.emptyParametersHolder() }
    }

    /**
     * Detects the ROM once (cached in [romName]) and checks it against [rom].
     */
    @JvmStatic
    fun isRom(rom: String): Boolean {
        val name = romName
        if (name != null) {
            return name == rom
        }
        // Properties are probed in a fixed order, and the first non-empty one decides the name.
        // Each probe also writes its value into romVersion, so romVersion ends up holding the
        // value that matched.
        if (!TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name").also { romVersion = it })) {
            romName = "MIUI"
        } else if (!TextUtils.isEmpty(getSystemProperty("ro.build.version.emui").also { romVersion = it })) {
            romName = "EMUI"
        } else if (!TextUtils.isEmpty(getSystemProperty("ro.build.version.opporom").also { romVersion = it })) {
            romName = "OPPO"
        } else if (!TextUtils.isEmpty(getSystemProperty("ro.vivo.os.version").also { romVersion = it })) {
            romName = "VIVO"
        } else if (!TextUtils.isEmpty(getSystemProperty("ro.smartisan.version").also { romVersion = it })) {
            romName = "SMARTISAN"
        } else {
            // When no property matched, the display string is checked for a fixed marker in any
            // case. Without that marker, romVersion becomes "unknown" and the upper-cased
            // manufacturer becomes the name.
            romVersion = Build.DISPLAY
            if (romVersion!!.uppercase(Locale.getDefault()).contains("FLYME")) {
                romName = "FLYME"
            } else {
                romVersion = "unknown"
                romName = Build.MANUFACTURER.uppercase(Locale.getDefault())
            }
        }
        return romName!!.contains(rom)
    }

    @JvmStatic
    fun getOcVersionKey(key: ConfigKey): String {
        // For example, a key whose value is 3 gives "oc_version_3". getConfigVersion and
        // applyConfig both read and write under this name.
        return "oc_version_" + key.value
    }

    @JvmStatic
    fun makeDirs(file: File): Boolean {
        // Returns true when the path already exists, even when it is a plain file.
        return file.exists() || file.mkdirs()
    }

    @JvmStatic
    fun <T> toArrayList(array: Array<out T>): List<T> {
        return ArrayList(Arrays.asList(*array))
    }

    @JvmStatic
    fun parseConfigItems(items: List<ConfigItem>?, includeCleared: Boolean): List<Pair<Int, Any?>?>? {
        // Empty or null input returns null rather than an empty list.
        if (CommonUtils.isEmpty(items)) {
            return null
        }
        val result = ArrayList<Pair<Int, Any?>?>()
        for (item in items!!) {
            val key = item.key
            // Items of an unknown type are skipped. With includeCleared, a cleared item becomes
            // (key, null) whatever its value. The four known types become (key, typed value), and
            // any other type adds a null entry.
            val type = ConfigType.fromValue(item.type) ?: continue
            if (includeCleared && item.clear) {
                result.add(Pair<Int, Any?>(key, null))
                continue
            }
            val pair = when (type) {
                ConfigType.INT -> Pair<Int, Any?>(key, item.intValue)
                ConfigType.LONG -> Pair<Int, Any?>(key, item.longValue)
                ConfigType.STRING -> Pair<Int, Any?>(key, item.stringValue)
                ConfigType.BOOLEAN -> Pair<Int, Any?>(key, item.boolValue)
                else -> null
            }
            result.add(pair)
        }
        return result
    }

    /**
     * Groups the items by source package and hands every group to the uploader right away.
     */
    @JvmStatic
    fun uploadTinyData(context: Context, uploader: TinyDataUploader, items: List<TinyDataItem>?) {
        val groups: HashMap<String?, ArrayList<TinyDataItem>?>?
        if (items != null && items.size != 0) {
            groups = HashMap()
            for (item in items) {
                // Defaults are filled in per item: SDK items get a fixed channel, items with an
                // empty id get a generated one, and every item gets the current time.
                if (item.fromSdk) {
                    item.channel = "push_sdk_channel"
                }
                if (TextUtils.isEmpty(item.id)) {
                    item.id = IdGenerator.generate()
                }
                item.setTimestamp(System.currentTimeMillis())
                // An item without a pkgName is attributed to the host package. An item still
                // lacking a source package takes its pkgName; for example, pkgName "a" with an
                // empty source becomes source "a".
                if (TextUtils.isEmpty(item.pkgName)) {
                    item.sourcePackage = context.packageName
                }
                if (TextUtils.isEmpty(item.sourcePackage)) {
                    item.sourcePackage = item.pkgName
                }
                // Items are grouped by source package, and a null source package forms its own
                // group.
                var group = groups[item.sourcePackage]
                if (group == null) {
                    group = ArrayList()
                    groups[item.sourcePackage] = group
                }
                group.add(item)
            }
        } else {
            groups = null
        }
        if (groups != null && groups.size != 0) {
            for (entry in groups.entries) {
                var value: ArrayList<TinyDataItem>? = null
                var pkgName: String? = null
                var key: String? = null
                try {
                    value = entry.value
                    if (value == null || value.size == 0) {
                        continue
                    }
                    Logger.log("TinyData is uploaded immediately item size:" + value.size)
                    // Each group is uploaded with its first item's pkgName and the group key.
                    // Exceptions from upload are swallowed, so one failing group does not stop the
                    // others.
                    pkgName = value[0].pkgName
                    key = entry.key
                } catch (e: Exception) {
                    continue
                }
                // The uploader must be a TinyDataCacheUploader. Any other type throws
                // ClassCastException, which no try here catches.
                val cacheUploader = uploader as TinyDataCacheUploader
                try {
                    cacheUploader.upload(value, pkgName, key)
                } catch (e: Exception) {
                }
            }
            return
        }
        Logger.log(
            "TinyData TinyDataCacheUploader.uploadTinyData itemsUploading == null || itemsUploading.size() == 0  ts:" +
                    System.currentTimeMillis()
        )
    }

    @JvmStatic
    suspend fun <T : Any> awaitNullable(call: Call<T?>): T? = call.await()

    @JvmStatic
    fun copyFile(source: File, target: File): Boolean {
        return try {
            val input: InputStream = FileInputStream(source)
            val output: OutputStream = FileOutputStream(target)
            val buffer = ByteArray(1024)
            while (true) {
                val read = input.read(buffer)
                // Copying stops when read returns -1 or 0. Any exception makes the result false.
                if (read <= 0) {
                    break
                }
                output.write(buffer, 0, read)
            }
            input.close()
            output.close()
            true
        } catch (e: Exception) {
            false
        }
    }

    @JvmStatic
    fun getFileSize(file: File): Long {
        var size: Long
        // File lengths are summed recursively, and directories themselves add 0.
        if (file.isDirectory) {
            size = 0L
            val files = file.listFiles()
            for (child in files) {
                size += getFileSize(child)
            }
        } else {
            size = file.length()
        }
        return size
    }

    @JvmStatic
    fun <T> listOfElements(array: Array<out T>): List<T> {
        // Arrays of 0 or 1 elements give an immutable empty or singleton list. Larger arrays give
        // a mutable ArrayList copy.
        return when (array.size) {
            0 -> emptyList()
            1 -> singletonList(array[0])
            else -> toArrayList(array)
        }
    }

    @JvmStatic
    fun saveAccount(context: Context, account: PushAccount) {
        // commit writes synchronously, using the keys loadAccount reads. device_id holds the
        // current local device id, not a field of the account.
        val editor = context.getSharedPreferences("mipush_account", Context.MODE_PRIVATE).edit()
        editor.putString("uuid", account.accountId)
        editor.putString("security", account.security)
        editor.putString("token", account.token)
        editor.putString("app_id", account.appId)
        editor.putString("package_name", account.packageName)
        editor.putString("app_token", account.appToken)
        editor.putString("device_id", DeviceInfo.getLocalDeviceId(context))
        editor.putInt("env_type", account.envType)
        editor.commit()
        // The listener runs after the write, on the caller's thread, and receives the callback's
        // own payload.
        val callback = accountCallback
        if (callback != null) {
            val accountChange = callback as AccountCallback
            accountChange.receiver.onAccountChanged(accountChange.payload)
        }
    }

    /**
     * Writes the icon into the icon cache; once the cache grows above 15 MB old files are removed.
     */
    @JvmStatic
    fun saveIcon(context: Context, bytes: ByteArray?, url: String) {
        if (bytes == null) {
            Logger.log("cannot save small icon cause bitmap is null")
            return
        }
        val cacheDir = File(context.cacheDir.path + File.separator + "mipush_icon")
        if (cacheDir.exists()) {
            // The folder size is measured once and kept in iconCacheSize. As long as the estimate
            // is above 15728640 bytes, each save scans the folder for old files.
            if (iconCacheSize == 0L) {
                iconCacheSize = getFileSize(cacheDir)
            }
            if (iconCacheSize > 15728640L) {
                try {
                    val files = cacheDir.listFiles()
                    for (i in files.indices) {
                        // Plain files whose modification time differs from now by more than
                        // 1209600 milliseconds are removed. loadIcon refreshes that time on each
                        // hit.
                        if (!files[i].isDirectory
                            && Math.abs(System.currentTimeMillis() - files[i].lastModified()) > 1209600L
                        ) {
                            files[i].delete()
                        }
                    }
                } catch (e: Exception) {
                    Logger.log(e)
                }
                // Reset to 0 so the folder is measured afresh at the end of this call.
                iconCacheSize = 0L
            }
        }
        val iconDir = File(context.cacheDir.path + File.separator + "mipush_icon")
        if (!iconDir.exists()) {
            iconDir.mkdirs()
        }
        val iconFile = File(iconDir, CommonUtils.md5(url))
        var fileStream: FileOutputStream? = null
        var bufferedStream: BufferedOutputStream? = null
        try {
            // Uses the same md5 file name as loadIcon, so an existing file for the url is
            // overwritten.
            if (!iconFile.exists()) {
                iconFile.createNewFile()
            }
            fileStream = FileOutputStream(iconFile)
            bufferedStream = BufferedOutputStream(fileStream)
            bufferedStream.write(bytes)
            bufferedStream.flush()
        } catch (e: Exception) {
            Logger.log(e)
        } finally {
            AppUtils.closeQuietly(bufferedStream)
            try {
                fileStream?.close()
            } catch (e: Exception) {
            }
        }
        // The size is recomputed only when it is unknown. When an estimate already exists, this
        // write does not increase it.
        if (iconCacheSize == 0L) {
            val dirSize = getFileSize(File(context.cacheDir.path + File.separator + "mipush_icon"))
            iconCacheSize = iconFile.length() + dirSize
        }
    }

    @JvmStatic
    @Throws(ConnectionException::class)
    fun sendPacket(service: XMPushService, container: PushContainer) {
        // The message is recorded with size -1 before sending. A missing connection throws
        // ConnectionException. A stored account is required because of the !! on loadAccount.
        CommonUtils.recordMessage(container.packageName, service.applicationContext, container, -1)
        val connection = service.getConnection() ?: throw ConnectionException("try send msg while connection is null.")
        connection as SocketConnection
        val packet = createPacket(loadAccount(service)!!, container)
        if (packet != null) {
            connection.send(packet)
        }
    }

    @JvmStatic
    @Throws(ConnectionException::class)
    fun sendPacket(service: XMPushService, packageName: String?, bytes: ByteArray?) {
        val applicationContext = service.applicationContext
        // The bytes are decoded once only to record the message with its size. A decode failure at
        // this point is just logged.
        if (applicationContext != null && bytes != null && bytes.size > 0) {
            val container = PushContainer()
            try {
                ThriftSerializer.deserialize(container, bytes)
                CommonUtils.recordMessage(packageName, applicationContext, container, bytes.size)
            } catch (e: ThriftException) {
                Logger.log("fail to convert bytes to container")
            }
        }
        val connection = service.getConnection() ?: throw ConnectionException("try send msg while connection is null.")
        connection as SocketConnection
        val container = PushContainer()
        // The bytes are decoded again for sending. If that fails, packet stays null, and the
        // failure is reported through ErrorReporter with code 70000003 instead of being thrown.
        val packet: Packet? = try {
            ThriftSerializer.deserialize(container, bytes)
            createPacket(loadAccount(service)!!, container)
        } catch (e: ThriftException) {
            Logger.log(e)
            null
        }
        if (packet != null) {
            connection.send(packet)
            return
        }
        ErrorReporter.notifyPacketError(service, packageName, bytes, 70000003, "not a valid message")
    }

    /**
     * Stores every config entry whose version is newer than the stored one.
     */
    @JvmStatic
    fun applyConfig(store: ConfigStore, configList: ConfigList) {
        for (entry in configList.entries) {
            // Only entries newer than the stored version are applied. MISC_CONFIG starts at
            // version 1 and every other key at 0, so a first MISC_CONFIG entry of version 1 is
            // skipped while one of version 2 is applied.
            if (entry.version <= getConfigVersion(store, entry.key)) {
                continue
            }
            val key = entry.key
            val version = entry.version
            val versionKey = getOcVersionKey(key)
            // The version is committed before the items. An entry without usable items therefore
            // still raises the stored version.
            store.preferences.edit().putInt(versionKey, version).commit()
            val pairs = parseConfigItems(entry.items, false)
            if (CommonUtils.isEmpty(pairs)) {
                continue
            }
            val editor = store.preferences.edit()
            for (pair in pairs!!) {
                val first = pair!!.first
                // Pairs with a null value are not written. store.put gets the shared editor and
                // the key name from getKeyName, and the editor commits once per entry.
                if (first != null && pair.second != null) {
                    store.put(editor, pair, store.getKeyName(first))
                }
            }
            editor.commit()
        }
        // Listeners are notified once after the loop, whether or not anything changed.
        store.notifyChanged()
    }

    @JvmStatic
    fun <T> measureAndLog(message: String?, block: () -> T): T {
        val start = System.nanoTime()
        val res = block()
        // Logs to Koin's logger only when message is non-null. The block's result is returned
        // either way. If the block throws, nothing is logged and the exception propagates.
        val time = (System.nanoTime() - start).toDouble() / 1E06

        if (message != null) {
            KoinApplication.logger.info("$message in $time ms")
        }
        return res
    }

    @JvmStatic
    fun floorMod(num: Int, length: Int): Int {
        // Kotlin's % keeps the sign of the dividend, and adding length maps the result into 0
        // until length. For example, -3 % 5 = -3 gives 2. This holds for a positive length.
        val mod = num % length
        return if (mod < 0) mod + length else mod
    }

    @JvmStatic
    fun releaseAudioRecord(record: AudioRecord?) {
        if (record != null) {
            try {
                record.release()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    @JvmStatic
    fun getStringParam(uri: Uri?, key: String, defaultValue: String?): String? {
        if (uri == null) {
            return defaultValue
        }
        val queryParameter = uri.getQueryParameter(key)
        // A parameter that is present but empty returns "" rather than the default.
        return queryParameter ?: defaultValue
    }

    @JvmStatic
    fun <T> arrayAsList(array: Array<out T>): List<T> {
        return Arrays.asList(*array)
    }

    @JvmStatic
    fun <T : Any> createDefinition(factory: DefinitionInstance<*>, parameters: () -> DefinitionParameters): T {
        try {
            // Runs the bean's definition lambda in the global root scope with freshly built
            // parameters. Any Throwable is rethrown as InstanceCreationException; its message
            // lists the stack frames up to the first sun.reflect frame.
            return factory.beanDefinition.definition.invoke(GlobalContext.get().koin.rootScope, parameters()) as T
        } catch (t: Throwable) {
            val stackTrace =
                t.stackTrace.takeWhile { !it.className.contains("sun.reflect") }
                    .joinToString("\n\t\t")
            throw InstanceCreationException("Can't create definition for '" + factory.beanDefinition + "' due to error :\n\t\t" + t.message + "\n\t\t" + stackTrace, Exception(t))
        }
    }

    @JvmStatic
    @Throws(
        ClassNotFoundException::class,
        IllegalAccessException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    fun invokeMethod(
        targetClass: Class<*>?,
        className: String,
        methodName: String,
        receiver: Any?,
        parameterClasses: Array<Class<*>>,
        arguments: Array<Any?>
    ): Any? {
        // targetClass is used when given; otherwise className is loaded. getDeclaredMethod finds
        // only methods declared on that class, not inherited ones, and setting accessible allows
        // private ones to run. Pass a null receiver for static methods.
        val methodClass = targetClass ?: Class.forName(className)
        val method = methodClass.getDeclaredMethod(methodName, *parameterClasses)
        method.isAccessible = true

        return method.invoke(receiver, *arguments)
    }

    @JvmStatic
    fun <T> singletonList(element: T): List<T> {
        return Collections.singletonList(element)
    }

    @JvmStatic
    fun createStateDrawable(
        original: Drawable?,
        alphaPressed: Float,
        alphaDisabled: Float,
        alphaSelected: Float
    ): StateListDrawable? {
        // A constant state is needed to clone the drawable; without one the result is null. A
        // StateListDrawable is returned as it is.
        if (original == null || original.constantState == null) return null

        if (original is StateListDrawable) return original

        val result = StateListDrawable()

        val actualAlphaPressed = clampUnit(alphaPressed)
        // Alphas are clamped to 0..1, and a value of 1 adds no state. Every other value gets its
        // own mutated copy with alpha set to 255 × value, truncated; 0.5 gives 127.
        if (actualAlphaPressed < 1) {
            val pressedDrawable = original.constantState!!.newDrawable().mutate()
            pressedDrawable.alpha = (255 * actualAlphaPressed).toInt()

            result.addState(intArrayOf(android.R.attr.state_pressed), pressedDrawable)
        }

        val actualAlphaDisabled = clampUnit(alphaDisabled)
        if (actualAlphaDisabled < 1) {
            val disabledDrawable = original.constantState!!.newDrawable().mutate()
            disabledDrawable.alpha = (255 * actualAlphaDisabled).toInt()

            result.addState(
                intArrayOf(-android.R.attr.state_enabled),
                disabledDrawable
            )
        }

        val actualAlphaSelected = clampUnit(alphaSelected)
        if (actualAlphaSelected < 1) {
            val selectedDrawable = original.constantState!!.newDrawable().mutate()
            selectedDrawable.alpha = (255 * actualAlphaSelected).toInt()

            result.addState(
                intArrayOf(android.R.attr.state_selected),
                selectedDrawable
            )
        }

        // States are added in the order pressed, disabled, selected, then the empty default. The
        // first matching entry wins, so pressed beats selected, and the original shows in all
        // other states.
        result.addState(IntArray(0), original)

        return result
    }

    @JvmStatic
    fun wrappedDifference(value: Int, subtrahend: Int, length: Int): Int {
        // Both values are reduced into 0 until length before the subtraction. For example, (1, 4,
        // 5) gives 1 − 4 = −3, which becomes 2: the forward steps from 4 to 1 on a ring of 5.
        val a = floorMod(value, length)
        val b = floorMod(subtrahend, length)
        return floorMod(a - b, length)
    }

    @JvmStatic
    fun <T> synchronizedLazy(initializer: () -> T): Lazy<T> {
        return lazy(initializer)
    }

    /**
     * Returns a copy of the request whose map tag also holds [key] -> [value].
     */
    @JvmStatic
    fun addTag(request: Request, key: String, value: Any?): Request {
        val tag = request.tag()
        // An existing Map tag is cast to a mutable map and changed in place, so the original
        // request's map gains the entry too. Any other tag, or no tag, is replaced by a new
        // HashMap, and the old tag value is dropped.
        val map: MutableMap<String, Any?> = if (tag is Map<*, *>) {
            tag as MutableMap<String, Any?>
        } else {
            HashMap()
        }
        map[key] = value
        val builder = request.newBuilder()
        builder.tag(Any::class.java, map)
        return builder.build()
    }

    @JvmStatic
    fun prefetch(urls: List<String>) {
        for (url in urls) {
            // A new Prefetcher is created for each url, with no listener. Below Android M, unless
            // the manufacturer name contains a fixed string, it runs in legacy mode with a null
            // app id.
            val context = AppEnv.context
            var appId: String? = AppEnv.appId.toString()
            val prefetcher = Prefetcher()
            prefetcher.setListener(null)
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M && !Build.MANUFACTURER.lowercase(Locale.US).contains("gionee")) {
                prefetcher.legacyMode = true
                appId = null
            }
            prefetcher.load(context, url, appId, null)
        }
    }

    /**
     * Runs the command and collects at most [maxLines] lines of its output.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun performCommand(command: Array<String>, maxLines: Int): List<String> {
        val lines: MutableList<String> = ArrayList(20)
        var process: Process? = null
        var input: InputStream? = null
        var output: OutputStream? = null
        var error: InputStream? = null
        var reader: BufferedReader? = null
        try {
            process = Runtime.getRuntime().exec(command)
            input = process.inputStream
            output = process.outputStream
            error = process.errorStream
            reader = BufferedReader(InputStreamReader(input))
            var line = reader.readLine()
            // Reading stops after maxLines lines; then the exit code is checked, and a non-zero
            // code throws IOException. When maxLines is above 0, empty output also throws. When
            // maxLines is 0, an empty list is returned.
            while (line != null && lines.size < maxLines) {
                lines.add(line)
                line = reader.readLine()
            }
            process.waitFor()
            if (process.exitValue() != 0) {
                throw IOException(
                    "Command line returned OS error code '" + process.exitValue() + "' for command " +
                            Arrays.asList(*command)
                )
            }
            if (maxLines > 0 && lines.isEmpty()) {
                throw IOException("Command line did not return any info for command " + Arrays.asList(*command))
            }
            return lines
        } catch (e: InterruptedException) {
            // An interruption while waiting for the process is rethrown as IOException that names
            // the command.
            throw IOException("Command line threw an InterruptedException for command " + Arrays.asList(*command), e)
        } finally {
            // Each stream is closed in its own try, so one failure does not skip the others. The
            // process is destroyed last, on every path.
            try {
                input?.close()
            } catch (e: IOException) {
            }
            try {
                output?.close()
            } catch (e: IOException) {
            }
            try {
                error?.close()
            } catch (e: IOException) {
            }
            try {
                reader?.close()
            } catch (e: IOException) {
            }
            process?.destroy()
        }
    }

    @JvmStatic
    fun <T : Any> getJavaClass(kClass: KClass<T>): Class<T> {
        // Unlike getJavaObjectType, this returns the primitive class for primitive KClasses.
        return (kClass as ClassBasedDeclarationContainer).jClass as Class<T>
    }

    @JvmStatic
    fun onVivoStateChanged(context: Context, state: Int) {
        // States 0 and 1 read the client's current registration id and pass it to registerToken
        // under this channel. Other states do nothing.
        if (state == 0 || state == 1) {
            val regId = VivoClient.getInstance(context).getRegId()
            PushManager.getInstance().registerToken(PushChannel.VIVO, regId)
        }
    }

    @JvmStatic
    @Throws(IOException::class)
    fun writeStringToFile(file: File, data: CharSequence?) {
        // With null data, the file is still created or truncated to empty, because writeString
        // opens the stream before it looks at the data.
        val charset = CharsetUtils.toName("utf-8")
        writeString(file, data?.toString(), charset, false)
    }

    @JvmStatic
    fun roundUpToPowerOfTwo(value: Int): Int {
        // Returns the smallest power of two that is at least value. For 5, value − 1 = 4 has 29
        // leading zeros, giving 1 shl 3 = 8; 8 gives 8; 1 gives 1 shl 0 = 1. Input 0 also gives 1,
        // because Int shifts use only the low five bits. Values above 2^30 give a negative result.
        return 1 shl (32 - Integer.numberOfLeadingZeros(value - 1))
    }

    /**
     * Scrolls [rootView] so that [target] stays above the soft keyboard when it is shown.
     */
    @JvmStatic
    fun scrollToVisible(rootView: View, target: View) {
        try {
            val rect = Rect()
            rootView.getWindowVisibleDisplayFrame(rect)
            // More than 100 px of the root height below the visible frame is treated as the
            // keyboard being shown. Example: root height 2000, frame bottom 1200, target top 1100
            // and height 200 scroll by 1100 + 200 − 1200 = 100. Otherwise the scroll is reset to
            // 0.
            if (rootView.rootView.height - rect.bottom > 100) {
                val location = IntArray(2)
                target.getLocationInWindow(location)
                rootView.scrollTo(0, location[1] + target.height - rect.bottom)
            } else {
                rootView.scrollTo(0, 0)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun <T> lazyWithMode(mode: LazyThreadSafetyMode, initializer: () -> T): Lazy<T> {
        // Each mode maps onto the matching lazy overload. SYNCHRONIZED uses the default lazy,
        // which is itself synchronized.
        return when (mode) {
            LazyThreadSafetyMode.SYNCHRONIZED -> lazy(initializer)
            LazyThreadSafetyMode.PUBLICATION -> lazy(
                LazyThreadSafetyMode.PUBLICATION,
                initializer
            )
            LazyThreadSafetyMode.NONE -> lazy(LazyThreadSafetyMode.NONE, initializer)
        }
    }

    @JvmStatic
    fun charEquals(first: Char, second: Char, ignoreCase: Boolean): Boolean {
        if (first == second) {
            return true
        }
        if (!ignoreCase) {
            return false
        }
        // Both case mappings are compared because some characters match in only one of them.
        if (Character.toUpperCase(first) == Character.toUpperCase(second)) {
            return true
        }
        return Character.toLowerCase(first) == Character.toLowerCase(second)
    }

    @JvmStatic
    fun getIntParam(uri: Uri?, key: String, defaultValue: Int): Int {
        if (uri == null) {
            return defaultValue
        }
        // A missing parameter means parseInt(null), which throws and so yields the default. "abc"
        // and numbers out of Int range also yield the default.
        val queryParameter = uri.getQueryParameter(key)
        return try {
            Integer.parseInt(queryParameter)
        } catch (e: Exception) {
            defaultValue
        }
    }

    @JvmStatic
    fun <T> collectionSizeOrDefault(iterable: Iterable<T>, defaultValue: Int): Int {
        // Only Collections report their size; other iterables are not walked and give
        // defaultValue.
        return if (iterable is Collection<*>) iterable.size else defaultValue
    }

    @JvmStatic
    fun <T> requireNonNull(value: T?, message: String?): T {
        if (value == null) {
            throw NullPointerException(message)
        }
        return value
    }

    @JvmStatic
    fun getLongParam(uri: Uri?, key: String, defaultValue: Long): Long {
        if (uri == null) {
            return defaultValue
        }
        val queryParameter = uri.getQueryParameter(key)
        return try {
            java.lang.Long.parseLong(queryParameter)
        } catch (e: Exception) {
            defaultValue
        }
    }

    @JvmStatic
    @Throws(IOException::class)
    fun writeString(file: File, data: String?, charset: Charset?, append: Boolean) {
        var stream: FileOutputStream? = null
        try {
            // The stream is opened through openOutputStream, so missing parent folders are
            // created. On any failure the stream is closed and the error rethrown; after success,
            // closing a second time has no further effect.
            stream = openOutputStream(file, append)
            if (data != null) {
                stream.write(data.toByteArray(CharsetUtils.toName(charset)))
            }
            stream.close()
        } catch (e: Throwable) {
            try {
                stream?.close()
            } catch (ex: IOException) {
            }
            throw e
        }
        try {
            stream?.close()
        } catch (e: IOException) {
        }
    }

    @JvmStatic
    fun getScopeName(definition: BeanDefinition<*>): String {
        // A missing "scope" property, or one that is not a String, gives "".
        val scope = definition.properties.getOrNull<Any>("scope")
        val name = scope as? String
        return name ?: ""
    }

    /**
     * Subscribes directly when the source is a scalar [Callable]; returns false when it is not.
     */
    @JvmStatic
    fun <T, R> tryScalarXMapSubscribe(
        source: ObservableSource<T>,
        observer: Observer<in R>,
        mapper: Function<in T, out ObservableSource<out R>>
    ): Boolean {
        if (source is Callable<*>) {
            // The source's value is read synchronously. If that throws, fatal errors are rethrown
            // by throwIfFatal; any other error reaches onError after an empty onSubscribe, since
            // observers expect onSubscribe first.
            val value = try {
                (source as Callable<T?>).call()
            } catch (e: Throwable) {
                throwIfFatal(e)
                observer.onSubscribe(EmptyDisposable.INSTANCE)
                observer.onError(e)
                return true
            }
            // A null value is treated as an empty source, and the observer completes without
            // receiving items.
            if (value == null) {
                observer.onSubscribe(EmptyDisposable.INSTANCE)
                observer.onComplete()
                return true
            }
            val mapped = try {
                val result = mapper.apply(value)
                ObjectHelper.requireNonNull(result, "The mapper returned a null ObservableSource")
                result as ObservableSource<R>
            } catch (e: Throwable) {
                throwIfFatal(e)
                observer.onSubscribe(EmptyDisposable.INSTANCE)
                observer.onError(e)
                return true
            }
            // When the mapped source is itself a Callable, its value is emitted through a
            // ScalarDisposable run on this thread. Otherwise the observer subscribes to it
            // directly. Once the source is a Callable, every path returns true.
            if (mapped is Callable<*>) {
                val scalar = try {
                    mapped.call()
                } catch (e: Throwable) {
                    throwIfFatal(e)
                    observer.onSubscribe(EmptyDisposable.INSTANCE)
                    observer.onError(e)
                    return true
                }
                if (scalar == null) {
                    observer.onSubscribe(EmptyDisposable.INSTANCE)
                    observer.onComplete()
                    return true
                }
                val disposable = ObservableScalarXMap.ScalarDisposable(observer, scalar as R)
                observer.onSubscribe(disposable)
                disposable.run()
            } else {
                mapped.subscribe(observer)
            }
            return true
        }
        return false
    }

    @JvmStatic
    @Throws(IOException::class)
    fun <T> appendElement(appendable: Appendable, element: T, transform: ((T) -> CharSequence)?) {
        if (transform != null) {
            appendable.append(transform(element))
        } else if (if (element != null) element is CharSequence else true) {
            appendable.append(element as CharSequence?)
        } else if (element is Char) {
            appendable.append(element)
        } else {
            appendable.append(element.toString())
        }
    }

    @JvmStatic
    @Throws(IOException::class)
    fun openOutputStream(file: File, append: Boolean): FileOutputStream {
        if (file.exists()) {
            if (file.isDirectory) {
                throw IOException("File '$file' exists but is a directory")
            }
            if (!file.canWrite()) {
                throw IOException("File '$file' cannot be written to")
            }
        } else {
            val parentFile = file.parentFile
            // mkdirs returns false when the folder already exists. Failure is therefore reported
            // only when the parent is still not a directory.
            if (parentFile != null && !parentFile.mkdirs() && !parentFile.isDirectory) {
                throw IOException("Directory '$parentFile' could not be created")
            }
        }
        return FileOutputStream(file, append)
    }

    @JvmStatic
    fun buildUrlWithQuery(url: HttpUrl): String {
        val path = url.encodedPath()
        val query = url.encodedQuery()
        // The encoded forms are kept: encoded path "/a%20b" with query "x=1" gives "/a%20b?x=1".
        // Without a query, only the path is returned.
        return if (query != null) "$path?$query" else path
    }

    @JvmStatic
    fun throwIfFatal(throwable: Throwable) {
        // These three kinds of error are rethrown at once. Every other throwable simply returns,
        // and the caller delivers it.
        if (throwable is VirtualMachineError) {
            throw throwable
        }
        if (throwable is ThreadDeath) {
            throw throwable
        }
        if (throwable is LinkageError) {
            throw throwable
        }
    }

    @JvmStatic
    fun registerChannelClient(channel: PushChannel, client: push.core.PushChannel) {
        PushManager.getInstance().providers.put(channel, client)
    }

    @JvmStatic
    fun isWhitespaceChar(c: Char): Boolean {
        // Combines both tests. isWhitespace rejects no-break spaces such as U+00A0, while
        // isSpaceChar accepts them.
        return Character.isWhitespace(c) || Character.isSpaceChar(c)
    }

    @JvmStatic
    fun createColorStateList(
        color: Int,
        alphaPressed: Float,
        alphaDisabled: Float,
        alphaSelected: Float
    ): ColorStateList {
        val pressed = clampUnit(alphaPressed)
        val disabled = clampUnit(alphaDisabled)
        val selected = clampUnit(alphaSelected)
        val red = Color.red(color)
        val green = Color.green(color)
        val blue = Color.blue(color)
        // The factors scale the color's own alpha: with alpha 200 and pressed 0.5, the pressed
        // color gets 100. Unlike createStateDrawable, every state is always present, even with a
        // factor of 1.
        val alpha = Color.alpha(color).toFloat()
        val colors = intArrayOf(
            Color.argb((pressed * alpha).toInt(), red, green, blue),
            Color.argb((disabled * alpha).toInt(), red, green, blue),
            Color.argb((alpha * selected).toInt(), red, green, blue),
            color
        )
        // The states follow the order of the colors. The first match wins, so pressed beats
        // disabled and selected, and the empty set serves as the default.
        val states = arrayOf(
            intArrayOf(android.R.attr.state_pressed),
            intArrayOf(-android.R.attr.state_enabled),
            intArrayOf(android.R.attr.state_selected),
            IntArray(0)
        )
        return ColorStateList(states, colors)
    }

    @JvmStatic
    @Throws(IOException::class)
    fun readFileToString(file: File, charsetName: String?): String {
        return readFileToString(file, CharsetUtils.toName(charsetName))
    }

    @JvmStatic
    @Throws(
        ClassNotFoundException::class,
        IllegalAccessException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    fun peekByte(address: Long): Byte {
        // Reads one byte at the raw address by calling the static Memory.peekByte(long) in libcore
        // through invokeMethod. Reflection failures propagate as the declared exceptions.
        return invokeMethod(
            null, "libcore.io.Memory", "peekByte", null,
            arrayOf<Class<*>>(java.lang.Long.TYPE), arrayOf<Any?>(address)
        ) as Byte
    }

    @JvmStatic
    @Throws(IOException::class)
    fun readFileToString(file: File, charset: Charset?): String {
        var stream: FileInputStream? = null
        // Reads the file in chunks of 4096 chars into a StringWriter. On failure the stream is
        // closed and the error propagates. openFileStream performs the missing, directory and
        // unreadable checks.
        val text = try {
            stream = openFileStream(file)
            val resolved = CharsetUtils.toName(charset)
            val writer = StringWriter()
            val reader: Reader = InputStreamReader(stream, CharsetUtils.toName(resolved))
            val buffer = CharArray(4096)
            while (true) {
                val read = reader.read(buffer)
                if (-1 == read) {
                    break
                }
                writer.write(buffer, 0, read)
            }
            writer.toString()
        } catch (e: Throwable) {
            try {
                stream?.close()
            } catch (ex: IOException) {
            }
            throw e
        }
        try {
            stream?.close()
        } catch (e: IOException) {
        }
        return text
    }

    @JvmStatic
    fun <T> checkBuilderRequirement(value: T?, type: Class<T>) {
        if (value == null) {
            throw IllegalStateException(type.canonicalName + " must be set")
        }
    }

    /**
     * Zips the files into [zipPath]; [pathMode] -1 keeps only the file name,
     * 0 the absolute path and any other value cuts that many leading characters.
     */
    @JvmStatic
    fun zipFiles(files: Array<File>, zipPath: String, pathMode: Int) {
        var input: BufferedInputStream? = null
        var fileOutput: FileOutputStream? = null
        var zipOutput: ZipOutputStream? = null
        try {
            fileOutput = FileOutputStream(zipPath)
            zipOutput = ZipOutputStream(BufferedOutputStream(fileOutput))
            val buffer = ByteArray(4096)
            for (i in files.indices) {
                // A stream is opened and closed for each file. An exception stops the loop and is
                // only printed, which can leave a partial archive. finally closes the last input
                // and then the zip stream.
                input = BufferedInputStream(FileInputStream(files[i]), 4096)
                val absolutePath = files[i].absolutePath
                // For "/data/x/a.txt": mode -1 gives "a.txt", 0 gives "/data/x/a.txt", and 6 gives
                // "x/a.txt".
                zipOutput.putNextEntry(
                    if (pathMode != -1) {
                        if (pathMode != 0) ZipEntry(absolutePath.substring(pathMode)) else ZipEntry(absolutePath)
                    } else {
                        ZipEntry(absolutePath.substring(absolutePath.lastIndexOf("/") + 1))
                    }
                )
                while (true) {
                    val read = input.read(buffer, 0, 4096)
                    if (read == -1) {
                        break
                    }
                    zipOutput.write(buffer, 0, read)
                }
                input.close()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                input?.close()
            } catch (e: IOException) {
            }
            try {
                zipOutput?.close()
            } catch (e: IOException) {
            }
            try {
                fileOutput?.close()
            } catch (e: IOException) {
            }
        }
    }

    @JvmStatic
    suspend fun <T : Any> await(call: Call<T>): T = call.await()

    @JvmStatic
    fun emptyDisposable(): Disposable {
        // Wraps a no-op runnable; the returned disposable still tracks whether it has been
        // disposed.
        val runnable = Functions.EMPTY_RUNNABLE
        ObjectHelper.requireNonNull(runnable, "run is null")
        return Disposables.fromRunnable(runnable)
    }

    @JvmStatic
    fun <T : Any, R> apply(function: Function<T, R>, value: T): R {
        try {
            // Checked exceptions from the function are wrapped by ExceptionHelper.wrapOrThrow.
            // Errors and runtime exceptions pass through unchanged.
            return function.apply(value)
        } catch (e: Throwable) {
            throw ExceptionHelper.wrapOrThrow(e)
        }
    }

    @JvmStatic
    fun <T : Any> halfSerializeNext(observer: Observer<in T>, value: T, wip: AtomicInteger, errors: AtomicThrowable) {
        // wip 0 means no emission or terminal event is in progress, and the compare-and-set to 1
        // claims the right to call onNext. A value that arrives while another thread holds the
        // claim is dropped. If the decrement does not reach 0, a terminal event arrived meanwhile
        // and is delivered here.
        if (wip.get() == 0 && wip.compareAndSet(0, 1)) {
            observer.onNext(value)
            if (wip.decrementAndGet() != 0) {
                val error = errors.terminate()
                if (error != null) {
                    observer.onError(error)
                } else {
                    observer.onComplete()
                }
            }
        }
    }

    @JvmStatic
    fun deleteFile(file: File) {
        if (file.exists()) {
            // Children are deleted first, because File.delete removes only empty directories.
            if (file.isDirectory) {
                val files = file.listFiles()
                if (files != null) {
                    for (child in files) {
                        deleteFile(child)
                    }
                }
                file.delete()
            } else if (file.isFile) {
                file.delete()
            }
        }
    }

    @JvmStatic
    fun <V : View> bindView(activity: Activity, id: Int): ReadOnlyProperty<Activity, V> {
        val finder = ActivityFinder
        // The view is looked up on the first property read, not when binding, so the id must exist
        // by then.
        return LazyValue { ref: Activity, prop -> ViewLookup(finder, id)(ref, prop) as V }
    }

    @JvmStatic
    fun <T> addAllElements(collection: MutableCollection<in T>, elements: Iterable<T>): Boolean {
        // Returns true if any element was added; with a set as the target, duplicates do not
        // count.
        if (elements is Collection<*>) {
            return collection.addAll(elements as Collection<T>)
        }
        var changed = false
        for (element in elements) {
            if (collection.add(element)) {
                changed = true
            }
        }
        return changed
    }

    @JvmStatic
    fun copyDirectory(source: File, target: File): Int {
        // Returns -1 only for a missing source. Otherwise it returns 0, even when some copies
        // failed, because the results of copyFile are ignored.
        if (!source.exists()) {
            return -1
        }
        val files = source.listFiles()
        if (!target.exists()) {
            target.mkdirs()
        }
        if (files != null) {
            for (child in files) {
                if (child.isDirectory) {
                    copyDirectory(child, File(target, child.name))
                } else {
                    copyFile(child, File(target, child.name))
                }
            }
        }
        return 0
    }

    @JvmStatic
    fun halfSerializeError(observer: Observer<*>, error: Throwable, wip: AtomicInteger, errors: AtomicThrowable) {
        // Records the error. Only the caller that moves wip away from 0 delivers the terminal
        // error; when an onNext is running, halfSerializeNext delivers it afterwards. A throwable
        // that cannot be added, because the container has already terminated, goes to
        // AppGlobals.onError.
        if (errors.addThrowable(error)) {
            if (wip.getAndIncrement() == 0) {
                observer.onError(errors.terminate())
            }
        } else {
            AppGlobals.onError(error)
        }
    }

    @JvmStatic
    fun listFilesRecursively(dir: File, result: MutableList<File>) {
        // Only regular files are collected, and subdirectories are walked recursively. dir must be
        // a readable directory, since listFiles would otherwise return null.
        for (child in dir.listFiles()) {
            if (child.isDirectory) {
                listFilesRecursively(child, result)
            } else if (child.isFile) {
                result.add(child)
            }
        }
    }

    @JvmStatic
    fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T> {
        return continuation.intercepted()
    }

    @JvmStatic
    fun halfSerializeComplete(observer: Observer<*>, wip: AtomicInteger, errors: AtomicThrowable) {
        // Uses the same claim on wip as the error path. A recorded error takes precedence over
        // completion.
        if (wip.getAndIncrement() == 0) {
            val error = errors.terminate()
            if (error != null) {
                observer.onError(error)
            } else {
                observer.onComplete()
            }
        }
    }

    @JvmStatic
    @Throws(IOException::class)
    fun saveBitmap(bitmap: Bitmap, path: String, format: Bitmap.CompressFormat) {
        val stream = FileOutputStream(path)
        // Compresses at quality 70; lossless formats such as PNG ignore the quality value.
        bitmap.compress(format, 70, stream)
        stream.flush()
        stream.close()
    }

    @JvmStatic
    @Throws(IOException::class)
    fun addToZip(folderName: String, file: File?, out: ZipOutputStream) { // 用于压缩文件夹
        if (file == null) return

        if (file.isFile) {
            val data = ByteArray(1024)
            var absolutePath = file.absolutePath
            //取得相对路径
            if (absolutePath.indexOf(folderName) != -1) {
                absolutePath = absolutePath.substring(File.separator.length + folderName.length)
            }
            val entry = ZipEntry(absolutePath) //提取相对路径
            out.putNextEntry(entry)
            val origin = BufferedInputStream(FileInputStream(file))
            while (true) {
                val count = origin.read(data, 0, 1024)
                if (count == -1) {
                    break
                }
                out.write(data, 0, count)
            }
            origin.close()
            out.closeEntry()
        } else {
            // Directories add no entry of their own. Each child recurses with the same folderName,
            // so all entries stay relative to the top folder.
            for (subFile in file.listFiles()) {
                subFile.absolutePath.indexOf(file.absolutePath)
                //递归压缩各个文件
                addToZip(folderName, subFile, out)//相对路径还是原来相同的， 所以递归的时候是用的这同一个相对路径
            }
        }
    }

    @JvmStatic
    @Throws(Exception::class)
    fun zipDirectory(inputFilename: String, zipFilename: String, outputName: String) {
        var folderName = inputFilename
        val inputFile = File(inputFilename)
        // Refuses a directory input whose output folder path contains the input path, so the
        // archive cannot be written inside the tree being zipped.
        if (inputFile.isDirectory && zipFilename.indexOf(inputFilename) != -1) {
            throw Exception("压缩文件保存的路径是否为源文件路径的子文件夹")
        }

        val zipFileDir = File(zipFilename)
        if (!zipFileDir.exists() || !zipFileDir.isDirectory) {//创建目录
            zipFileDir.mkdirs()
        }

        val zipFile = File(zipFilename + File.separator + outputName)
        // The CRC32 inside the checked stream is updated with the written bytes but is never read
        // here.
        val out = ZipOutputStream(CheckedOutputStream(FileOutputStream(zipFile), CRC32()))
        try {
            // For a single file, the folder becomes the file's parent: "/sdcard/a.txt" gives
            // "/sdcard" and the entry "a.txt". A directory's entries stay relative to the
            // directory itself.
            if (inputFile.isFile) {
                val endIndex = inputFilename.lastIndexOf(File.separator)
                if (endIndex != -1) {
                    folderName = inputFilename.substring(0, endIndex)
                }
            }
            addToZip(folderName, inputFile, out)
            out.flush()
        } finally {
            try {
                out.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    @JvmStatic
    fun <T> filterSequence(sequence: Sequence<T>, predicate: (T) -> Boolean): Sequence<T> {
        return sequence.filter(predicate)
    }

    @JvmStatic
    fun <T> toList(sequence: Sequence<T>): MutableList<T> {
        val result: MutableList<T> = ArrayList()
        for (element in sequence) {
            result.add(element)
        }
        return result
    }

    @JvmStatic
    fun <T> containsElement(array: Array<out T>, element: T): Boolean {
        return array.indexOf(element) >= 0
    }

    @JvmStatic
    fun singleChar(array: CharArray): Char {
        // Throws when the array is empty or holds more than one char.
        return array.single()
    }

    @JvmStatic
    fun lastIndex(array: IntArray): Int {
        // Gives -1 for an empty array.
        return array.size - 1
    }

    @JvmStatic
    fun clampUnit(value: Float): Float {
        return value.coerceIn(0.0f, 1.0f)
    }

    @JvmStatic
    fun getConfigVersion(store: ConfigStore, key: ConfigKey): Int {
        val versionKey = getOcVersionKey(key)
        val default = if (key == ConfigKey.MISC_CONFIG) {
            1
        } else {
            0
        }
        return store.preferences.getInt(versionKey, default)
    }

    /**
     * Sample size that scales the image down to about 48dp.
     */
    @JvmStatic
    fun computeSampleSize(context: Context, stream: InputStream?): Int {
        val options = BitmapFactory.Options()
        // A bounds-only decode reads the stream but allocates no pixels. If it fails, the
        // dimensions stay -1 and the result is 1.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeStream(stream, null, options)
        if (options.outWidth != -1 && options.outHeight != -1) {
            // The target edge is 48 dp in pixels: densityDpi 480 gives 144. A 1000×600 image gives
            // min(6, 4) = 4. If either side is at most 144, the sample size stays 1.
            val size = Math.round(context.resources.displayMetrics.densityDpi / 160.0f * 48.0f)
            val outWidth = options.outWidth
            if (outWidth > size) {
                val outHeight = options.outHeight
                if (outHeight > size) {
                    return Math.min(outWidth / size, outHeight / size)
                }
            }
            return 1
        }
        Logger.log("decode dimension failed for bitmap.")
        return 1
    }

    @JvmStatic
    fun getVersionCode(context: Context, packageName: String?): Int {
        var pi: PackageInfo? = null
        try {
            val pm: PackageManager = context.packageManager
            pi = pm.getPackageInfo(
                packageName,
                PackageManager.GET_CONFIGURATIONS
            )
        } catch (e: Exception) {
            Logger.log(e)
        }
        // Returns 0 when the package or its info cannot be read.
        return if (pi == null) 0 else pi.versionCode
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @JvmStatic
    fun getNotificationState(context: Context?, packageName: String?): NotificationState {
        if (context != null && !TextUtils.isEmpty(packageName)) {
            try {
                // The op constant is read reflectively, and a missing field returns UNKNOWN.
                // checkOpNoThrow is called with (op, uid, package). Only MODE_ALLOWED counts as
                // allowed; any other or null mode gives NOT_ALLOWED, and any throwable gives
                // UNKNOWN.
                val op = ReflectHelper.getStaticField(AppOpsManager::class.java, "OP_POST_NOTIFICATION") as Int?
                    ?: return NotificationState.UNKNOWN
                val applicationInfo = context.packageManager.getApplicationInfo(packageName, 0)
                val mode = ReflectHelper.invoke(
                    context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager?, "checkOpNoThrow",
                    arrayOf<Any?>(op, applicationInfo.uid, packageName)
                ) as Int?
                return if (mode != null && mode == AppOpsManager.MODE_ALLOWED) NotificationState.ALLOWED else NotificationState.NOT_ALLOWED
            } catch (e: Throwable) {
                return NotificationState.UNKNOWN
            }
        }
        return NotificationState.UNKNOWN
    }

    @JvmStatic
    @Throws(Exception::class)
    fun getAdvertisingInfo(context: Context): AdvertisingInfo {
        // Must run off the main thread; calling it there throws. The lookup of the app store
        // package rethrows NameNotFoundException when that package is absent.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw IllegalStateException("Cannot be called from the main thread")
        }
        try {
            context.packageManager.getPackageInfo("com.android.vending", 0)
        } catch (e: Exception) {
            throw e
        }
        val connection = AdvertisingConnection(null)
        val intent = Intent("com.google.android.gms.ads.identifier.service.START")
        intent.setPackage("com.google.android.gms")
        // Once the bind succeeds, the service is unbound in finally. A null binder falls through
        // to the IOException, and so does a failed bind.
        if (context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            try {
                val binder: IBinder? = connection.getBinder()
                if (binder != null) {
                    val advertisingInterface = AdvertisingInterface(binder)
                    return AdvertisingInfo(advertisingInterface.getId(), false)
                }
            } catch (e: Exception) {
                throw e
            } finally {
                context.unbindService(connection)
            }
        }
        throw IOException("Google Play connection failed")
    }

    @JvmStatic
    fun loadAccount(context: Context): PushAccount? {
        synchronized(AccountRegistry::class.java) {
            // Returns the cached account when it is set. Otherwise the account is loaded from the
            // same preferences saveAccount writes, and cached.
            if (account == null) {
                val sharedPreferences = context.getSharedPreferences("mipush_account", Context.MODE_PRIVATE)
                val uuid = sharedPreferences.getString("uuid", null)
                val token = sharedPreferences.getString("token", null)
                val security = sharedPreferences.getString("security", null)
                val appId = sharedPreferences.getString("app_id", null)
                val appToken = sharedPreferences.getString("app_token", null)
                val packageName = sharedPreferences.getString("package_name", null)
                var deviceId = sharedPreferences.getString("device_id", null)
                // env_type defaults to 1 when it was never stored.
                val envType = sharedPreferences.getInt("env_type", 1)
                // A stored device id in the legacy format is replaced by the current local id, and
                // the new id is saved.
                if (!TextUtils.isEmpty(deviceId) && DeviceInfo.isLegacyDeviceId(deviceId)) {
                    deviceId = DeviceInfo.getLocalDeviceId(context)
                    sharedPreferences.edit().putString("device_id", deviceId).commit()
                }
                // uuid, token and security must all be non-empty; otherwise null is returned and
                // nothing is cached. A mismatching device id is only logged.
                if (!TextUtils.isEmpty(uuid) && !TextUtils.isEmpty(token) && !TextUtils.isEmpty(security)) {
                    val localDeviceId = DeviceInfo.getLocalDeviceId(context)
                    if ("com.xiaomi.xmsf" != context.packageName && !TextUtils.isEmpty(localDeviceId)
                        && !TextUtils.isEmpty(deviceId) && deviceId != localDeviceId
                    ) {
                        Logger.log("read_phone_state permission changes.")
                    }
                    account = PushAccount(uuid, token, security, appId, appToken, packageName, envType)
                    return account
                }
                return null
            }
            return account
        }
    }

    @JvmStatic
    fun getVersionName(context: Context, packageName: String?): String? {
        var pi: PackageInfo? = null
        try {
            val pm: PackageManager = context.packageManager
            pi = pm.getPackageInfo(
                packageName,
                PackageManager.GET_CONFIGURATIONS
            )
        } catch (e: Exception) {
            Logger.log(e)
        }
        // Returns "1.0" when the package cannot be found.
        return if (pi == null) "1.0" else pi.versionName
    }

    @JvmStatic
    fun getReceivePermission(packageName: String?): String {
        // For example, "com.example" gives "com.example.permission.MIPUSH_RECEIVE".
        return packageName + ".permission.MIPUSH_RECEIVE"
    }

    @JvmStatic
    fun getSystemPropertyOrDefault(key: String?, defaultValue: String?): String? {
        var value: String?
        try {
            // The two-argument get returns defaultValue when the key is unset. Any reflection
            // failure also returns defaultValue.
            val method: Method = ClassLoaderHelper.loadClass(null, "android.os.SystemProperties")
                .getMethod("get", String::class.java, String::class.java)
            value = method.invoke(null, key, defaultValue) as String?
        } catch (e: Exception) {
            Logger.log("SystemProperties.get: $e")
            value = defaultValue
        }
        return value
    }

    @JvmStatic
    fun bindMessenger(service: XMPushService, target: ClientRegistry.MessengerBinder) {
        // Clears the target's messenger before adding a ServiceMessenger listener for the service.
        target.setMessenger(null)
        target.addListener(ServiceMessenger(service))
    }

    @JvmStatic
    fun putIfNotNull(map: MutableMap<String, String>?, key: String?, value: String?) {
        if (map != null && key != null && value != null) {
            map[key] = value
        }
    }

    @JvmStatic
    fun hasActivity(context: Context, packageName: String?, action: String?): Boolean {
        var found = false
        try {
            val packageManager = context.packageManager
            val intent = Intent(action)
            intent.setPackage(packageName)
            // Returns true when at least one activity in the package answers the action. Errors
            // give false.
            val list: List<ResolveInfo>? = packageManager.queryIntentActivities(intent, PackageManager.GET_INTENT_FILTERS)
            if (list != null && !list.isEmpty()) {
                found = true
            }
        } catch (e: Exception) {
            Logger.log(e)
        }
        return found
    }

    @JvmStatic
    fun hasPermission(context: Context, permission: String?): Boolean {
        val packageName = context.packageName
        // Checks the permission for the calling app's own package, not for another app.
        return context.packageManager.checkPermission(permission, packageName) == PackageManager.PERMISSION_GRANTED
    }

    @JvmStatic
    fun getAppLabel(context: Context, packageName: String?): String? {
        var finalName = packageName

        try {
            val pm = context.packageManager
            val pi = pm.getPackageInfo(packageName, 0)

            val label = pi?.applicationInfo?.let { pm.getApplicationLabel(it) }
            // Falls back to the package name when the package or its label is missing.
            finalName = label?.toString() ?: packageName
        } catch (e: PackageManager.NameNotFoundException) {
            Logger.log(e)
        }

        return finalName
    }

    @JvmStatic
    fun isPackageInstalled(context: Context, packageName: String?): Boolean {
        var info: PackageInfo? = null
        try {
            // Only NameNotFoundException is caught and leads to false.
            info = context.packageManager.getPackageInfo(packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
        }
        return info != null
    }

    /**
     * The result of getNotificationState, where each state carries a numeric value from 0 to 2.
     */
    enum class NotificationState(@JvmField val value: Int) {
        UNKNOWN(0),
        ALLOWED(1),
        NOT_ALLOWED(2)
    }
}
