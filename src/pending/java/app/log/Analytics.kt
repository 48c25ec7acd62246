package app.log

import android.os.Bundle
import app.log2.LogReporter
import app.res.AppContext
import com.google.firebase.analytics.FirebaseAnalytics
import com.kwai.kanas.Kanas
import com.kwai.kanas.interfaces.Element
import com.kwai.kanas.interfaces.Task
import org.json.JSONException
import org.json.JSONObject
import java.nio.charset.Charset

/**
 * 日志上报
 */
object Analytics {

    /**
     * Always logged under the Click category. A null params map sends an empty JSON object.
     */
    @JvmStatic
    fun logClick(action: String, params: Map<String, Any?>?) {
        reporter.logEvent("Click", action, params)
    }

    @JvmStatic
    fun logClickSimple(action: String, params: String) {
        reporter.logRawEvent("Click", action, params)
    }


    @JvmField
    val reporter = Reporter()

    class Reporter {
        fun logEvent(category: String, action: String, params: Map<String, Any?>?) {
            val json = JSONObject()
            // An entry that JSONObject rejects is printed and skipped, and the remaining entries
            // are still sent.
            params?.forEach {
                try {
                    json.put(it.key, it.value)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            // This encodes with the default charset and decodes as UTF-8. On Android the default
            // is UTF-8, so the text comes back unchanged.
            val data = json.toString().toByteArray().toString(Charset.forName("UTF-8"))

            // 发送数据打点至 Kanas
            reportKanasEvent(category, action, data)

            // 触发 logreport 事件
            LogReporter.report(category, action, null, data)

            // Firebase gets only Boolean, String, Short, Int, Long, Float and Double values. Nulls
            // and other types are dropped here but still appear in the JSON data. The category is
            // not sent to Firebase.
            FirebaseAnalytics.getInstance(AppContext.getApplication()).run {
                Bundle().also { bundle ->
                    params?.forEach {
                        val value = it.value
                        when (value) {
                            is Boolean -> {
                                bundle.putBoolean(it.key, value)
                            }
                            is String -> {
                                bundle.putString(it.key, value)
                            }
                            is Short -> {
                                bundle.putShort(it.key, value)
                            }
                            is Int -> {
                                bundle.putInt(it.key, value)
                            }
                            is Long -> {
                                bundle.putLong(it.key, value)
                            }
                            is Float -> {
                                bundle.putFloat(it.key, value)
                            }
                            is Double -> {
                                bundle.putDouble(it.key, value)
                            }
                        }
                    }
                }.also {
                    logEvent(action, it)
                }
            }
        }

        // The string goes to Kanas and LogReporter as given. Firebase receives it whole under the
        // single key "params".
        fun logRawEvent(category: String, action: String, params: String) {
            val data = params
                .toByteArray().toString(Charset.forName("UTF-8"))
            // 发送数据打点至 Kanas
            reportKanasEvent(category, action, data)

            // 触发 logreport 事件
            LogReporter.report(category, action, null, data)

            val bundle = Bundle()
            bundle.putString("params", data)
            FirebaseAnalytics.getInstance(AppContext.getApplication()).logEvent(action, bundle)
        }

        /**
         * 上传事件到 Kanas
         */
        fun reportKanasEvent(category: String, action: String, data: String) {
            // An empty category or action skips Kanas only. LogReporter and Firebase still receive
            // the event.
            if (category.isNotEmpty() && action.isNotEmpty()) {
                // The match is case-sensitive. Only "Show" becomes an element show event, and
                // every other category becomes a task event with fixed builder values.
                if ("Show" == category) {
                    Kanas.get().addElementShowEvent(
                        Element.builder()
                            .action(action)
                            .params(data)
                            .build()
                    )
                } else {
                    val task: Task = Task.builder()
                        .action(action)
                        .type(1)
                        .operationType(1)
                        .status(7)
                        .params(data)
                        .build()
                    com.kwai.kanas.Kanas.get().addTaskEvent(task)
                }
            }
        }
    }
}
