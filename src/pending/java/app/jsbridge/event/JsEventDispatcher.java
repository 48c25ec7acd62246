/*
 * Turns JSON strings from a JavaScript bridge into typed statistics events and hands each one to
 * the StatCollectManager returned by getStatManager. Each report method parses its argument into a
 * JsonObject and reads named keys into an event builder. It also builds a shared ColorBlend block
 * from serviceName, subBiz, needEncrypt and realtime, then builds the event and passes it to one
 * manager method. dispatch reads a type and a data object from an envelope and routes the data's
 * text to the matching report method. Every method catches its own exceptions, logs them only in
 * debug builds and rethrows them only when rethrowOnError is set.
 */
package app.jsbridge.event;

import static app.core.runtime.StatSdk.getStatManager;
import static app.core.runtime.StatSdk.isDebug;
import static app.util.ParamReader.JSON_PARSER;
import static app.util.ParamReader.getBoolean;
import static app.util.ParamReader.getElement;
import static app.util.ParamReader.getLong;
import static app.util.ParamReader.getString;
import static app.util.ParamReader.getStringOrDefault;

import a.m.d.JsonObject;

import android.util.Base64;
import android.util.Log;

@SuppressWarnings({"unused"})
public class JsEventDispatcher {
    // When true, every method rethrows what it caught after the optional debug log. When false,
    // failures end silently and the caller gets no signal. The field is public and not final, so
    // it can change between calls.
    public boolean rethrowOnError;

    public JsEventDispatcher(final boolean rethrowOnError) {
        this.rethrowOnError = rethrowOnError;
    }

    // The payload value is a Base64 string decoded with Base64.DEFAULT into raw bytes. Text that
    // is not valid Base64 makes decode throw IllegalArgumentException, which lands in the catch
    // below just like a JSON parse failure.
    public void reportProtoEvent(String paramString) {
        try {
            JsonObject params = JSON_PARSER.parse(paramString).getAsJsonObject();
            StatCollectManager collectManager = getStatManager();
            ProtoEvent.Builder eventBuilder = ProtoEvent.newBuilder()
                    .setType(getString(params, "type", ""))
                    .setPayload(Base64.decode(getString(params, "payload", ""), Base64.DEFAULT))
                    .setCommonParams(ColorBlend.newBuilder()
                            .setServiceName(getString(params, "serviceName", ""))
                            .setSubBiz(getString(params, "subBiz", ""))
                            .setNeedEncrypt(getBoolean(params, "needEncrypt", false))
                            .setRealtime(getBoolean(params, "realtime", false))
                            .build());
            collectManager.addCustomProtoEvent(eventBuilder.build());
        } catch (Exception e) {
            if (isDebug()) {
                Log.e("JsBridgeLogger", "", e);
            }
            // This rethrow needs no throws clause because the try body throws only unchecked
            // exceptions, so whatever escapes is a RuntimeException; every method below uses the
            // same pattern.
            if (rethrowOnError) {
                throw e;
            }
        }
    }

    public void reportStatEvent(String paramString) {
        try {
            JsonObject params = JSON_PARSER.parse(paramString).getAsJsonObject();
            StatCollectManager collectManager = getStatManager();
            // The key is read with getString, but the value is read with getStringOrDefault, the
            // reader the other methods use for params and contentPackage.
            StatEvent.Builder eventBuilder = StatEvent.newBuilder()
                    .setKey(getString(params, "key", ""))
                    .setValue(getStringOrDefault(params, "value", ""))
                    .setCommonParams(ColorBlend.newBuilder()
                            .setServiceName(getString(params, "serviceName", ""))
                            .setSubBiz(getString(params, "subBiz", ""))
                            .setNeedEncrypt(getBoolean(params, "needEncrypt", false))
                            .setRealtime(getBoolean(params, "realtime", false))
                            .build());
            collectManager.addCustomStatEvent(eventBuilder.build());
        } catch (Exception e) {
            if (isDebug()) {
                Log.e("JsBridgeLogger", "", e);
            }
            if (rethrowOnError) {
                throw e;
            }
        }
    }

    // Instead of adding an event, this replaces the manager's current page through setCurrentPage.
    // The JSON key for the page name is page, not name, and timeCost is read as a long.
    public void reportCurrentPage(String paramString) {
        try {
            JsonObject params = JSON_PARSER.parse(paramString).getAsJsonObject();
            StatCollectManager collectManager = getStatManager();
            // Every optional field is set here, so the values read from JSON replace the defaults
            // that PageEvent.newBuilder puts on identity, actionType, status and pageType. The
            // fallback from identity to page name in PageEvent.Builder.build still applies when
            // the identity passed here is empty.
            PageEvent.Builder eventBuilder = PageEvent.newBuilder()
                    .setName(getString(params, "page", ""))
                    .setIdentity(getString(params, "identity", ""))
                    .setActionType(getString(params, "actionType", ""))
                    .setStatus(getString(params, "status", ""))
                    .setPageType(getString(params, "pageType", ""))
                    .setTimeCost(getLong(params, "timeCost", 0L))
                    .setParams(getStringOrDefault(params, "params", ""))
                    .setContentPackage(getStringOrDefault(params, "contentPackage", ""))
                    .setCommonParams(ColorBlend.newBuilder()
                            .setServiceName(getString(params, "serviceName", ""))
                            .setSubBiz(getString(params, "subBiz", ""))
                            .setNeedEncrypt(getBoolean(params, "needEncrypt", false))
                            .setRealtime(getBoolean(params, "realtime", false))
                            .build());
            collectManager.setCurrentPage(eventBuilder.build());
        } catch (Exception e) {
            if (isDebug()) {
                Log.e("JsBridgeLogger", "", e);
            }
            if (rethrowOnError) {
                throw e;
            }
        }
    }

    public void reportExceptionEvent(String paramString) {
        try {
            JsonObject params = JSON_PARSER.parse(paramString).getAsJsonObject();
            StatCollectManager collectManager = getStatManager();
            // The level is the constant 2 for every exception event from the bridge and cannot be
            // set from the JSON; only message, type and the common block come from the caller.
            ExceptionEvent.Builder eventBuilder = ExceptionEvent.newBuilder()
                    .setLevel(2)
                    .setMessage(getString(params, "message", ""))
                    .setType(getString(params, "type", ""))
                    .setCommonParams(ColorBlend.newBuilder()
                            .setServiceName(getString(params, "serviceName", ""))
                            .setSubBiz(getString(params, "subBiz", ""))
                            .setNeedEncrypt(getBoolean(params, "needEncrypt", false))
                            .setRealtime(getBoolean(params, "realtime", false))
                            .build());
            collectManager.addExceptionEvent(eventBuilder.build());
        } catch (Exception e) {
            if (isDebug()) {
                Log.e("JsBridgeLogger", "", e);
            }
            if (rethrowOnError) {
                throw e;
            }
        }

    }

    public void reportTaskEvent(String paramString) {
        try {
            JsonObject params = JSON_PARSER.parse(paramString).getAsJsonObject();
            StatCollectManager collectManager = getStatManager();
            // Setting type, status, operationType and operationDirection from JSON overrides the
            // defaults from UserActionEvent.newBuilder, and UserActionEvent.Builder.build then
            // checks the action.
            UserActionEvent.Builder eventBuilder = UserActionEvent.newBuilder()
                    .setAction(getString(params, "action", ""))
                    .setType(getString(params, "type", ""))
                    .setStatus(getString(params, "status", ""))
                    .setOperationType(getString(params, "operationType", ""))
                    .setOperationDirection(getString(params, "operationDirection", ""))
                    .setSessionId(getString(params, "sessionId", ""))
                    .setParams(getStringOrDefault(params, "params", ""))
                    .setContentPackage(getStringOrDefault(params, "contentPackage", ""))
                    .setCommonParams(ColorBlend.newBuilder()
                            .setServiceName(getString(params, "serviceName", ""))
                            .setSubBiz(getString(params, "subBiz", ""))
                            .setNeedEncrypt(getBoolean(params, "needEncrypt", false))
                            .setRealtime(getBoolean(params, "realtime", false))
                            .build());
            collectManager.addTaskEvent(eventBuilder.build());
        } catch (Exception e) {
            if (isDebug()) {
                Log.e("JsBridgeLogger", "", e);
            }
            if (rethrowOnError) {
                throw e;
            }
        }
    }

    // Besides the common block, only action, params and contentPackage are read; the result goes
    // to addElementShowEvent.
    public void reportElementShowEvent(String paramString) {
        try {
            JsonObject params = JSON_PARSER.parse(paramString).getAsJsonObject();
            StatCollectManager collectManager = getStatManager();
            ElementShowEvent.Builder eventBuilder = ElementShowEvent.newBuilder()
                    .setAction(getString(params, "action", ""))
                    .setParams(getStringOrDefault(params, "params", ""))
                    .setContentPackage(getStringOrDefault(params, "contentPackage", ""))
                    .setCommonParams(ColorBlend.newBuilder()
                            .setServiceName(getString(params, "serviceName", ""))
                            .setSubBiz(getString(params, "subBiz", ""))
                            .setNeedEncrypt(getBoolean(params, "needEncrypt", false))
                            .setRealtime(getBoolean(params, "realtime", false))
                            .build());
            collectManager.addElementShowEvent(eventBuilder.build());
        } catch (Exception e) {
            if (isDebug()) {
                Log.e("JsBridgeLogger", "", e);
            }
            if (rethrowOnError) {
                throw e;
            }
        }
    }

    // Expects an envelope such as {"type":"addTaskEvent","data":{...}}: type picks the report
    // method, here reportTaskEvent, and the toString text of data becomes its argument, so data is
    // parsed a second time there.
    public void dispatch(String paramString) {
        try {
            JsonObject params = JSON_PARSER.parse(paramString).getAsJsonObject();
            String type = getString(params, "type", "");
            String param = getElement(params, "data").toString();

            // Each case string is the name of the StatCollectManager method its report method ends
            // in, and matching is exact and case-sensitive.
            switch (type) {
                case "setCurrentPage":
                    reportCurrentPage(param);
                    break;
                case "addTaskEvent":
                    reportTaskEvent(param);
                    break;
                case "addCustomStatEvent":
                    reportStatEvent(param);
                    break;
                case "addCustomProtoEvent":
                    reportProtoEvent(param);
                    break;
                case "addExceptionEvent":
                    reportExceptionEvent(param);
                    break;
                case "addElementShowEvent":
                    reportElementShowEvent(param);
                    break;
                default:
                    // An unknown type is caught by this method's own catch, so it reaches the
                    // caller only when rethrowOnError is true.
                    throw new IllegalArgumentException("type don't exist mapping");
            }
        } catch (Exception e) {
            if (isDebug()) {
                Log.e("JsBridgeLogger", "", e);
            }
            // The report methods handle their failures first. With rethrowOnError false they
            // swallow the error and this catch never sees it. With it true the error is logged in
            // debug by the inner method and again here before it propagates.
            if (rethrowOnError) {
                throw e;
            }
        }
    }


}
