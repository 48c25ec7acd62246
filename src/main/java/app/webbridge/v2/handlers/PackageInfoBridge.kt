/*
 * Answers the getPackageInfo bridge call with the network request headers from NetConfigProvider.
 * The handler copies them into a PackageInfoParams and passes it to sendResult. When Gson
 * serializes that object, the JsonAdapter annotation makes it come out as a flat JSON object of
 * header name to value, and the type field set in init is not written. Reading gives only an empty
 * params object.
 */
package app.webbridge.v2.handlers

import com.google.gson.TypeAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import app.startup2.NetConfigProvider
import app.hybrid.bridge.HandlerParams
import com.kwai.yoda.bridge.YodaBaseWebView

/**
 * Bridge for getting package/header information.
 */
class PackageInfoBridge(
    webView: YodaBaseWebView
) : BaseBridgeMethod(webView) {

    override fun getBridgeName(): String = "getPackageInfo"

    override fun handle(nameSpace: String, command: String, paramsJson: String, callbackId: String) {
        val params = PackageInfoParams()
        params.headers.putAll(NetConfigProvider.NetRequestParams().getHeaders())
        sendResult(params, nameSpace, command, null, callbackId)
    }

    /**
     * Response parameters containing package/header information.
     */
    @JsonAdapter(PackageInfoParamsAdapter::class)
    class PackageInfoParams : HandlerParams() {
        val headers: MutableMap<String, String> = mutableMapOf()

        init {
            type = 1
        }
    }

    /**
     * Type adapter for PackageInfoParams.
     */
    class PackageInfoParamsAdapter : TypeAdapter<PackageInfoParams>() {

        override fun read(reader: JsonReader?): PackageInfoParams {
            // Nothing is consumed from the reader; the result always has an empty headers map.
            return PackageInfoParams()
        }

        override fun write(writer: JsonWriter?, value: PackageInfoParams?) {
            // A null writer writes nothing, while a null value throws NullPointerException at the
            // headers access below.
            if (writer == null) return

            writer.beginObject()
            // mutableMapOf keeps insertion order, so entries come out in the order
            // NetConfigProvider supplied them.
            value?.headers!!.forEach { (key, headerValue) ->
                writer.name(key)
                writer.value(headerValue)
            }
            writer.endObject()
        }
    }
}
