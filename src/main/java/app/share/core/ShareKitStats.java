/*
 * Records share-kit analytics: each event gets the sharekit business meta and goes to the app
 * environment's stat manager. A value can be passed as a ready string or as name/value pairs,
 * which are first folded into one JSON object string.
 */
package app.share.core;

import app.jsbridge.event.StatEvent;
import app.jsbridge.event.StatEventBuilder;
import app.jsbridge.event.StatManager;
import app.jsbridge.event.StatMeta;
import sharekit.ShareKit;
import app.util.Checks;

import com.google.gson.JsonObject;

import android.util.Log;

public final class ShareKitStats {

  private ShareKitStats() {
  }

  public static final class InstanceHolder {

    public static final ShareKitStats instance = new ShareKitStats();
  }

  public void addStatEvent(String key, String value) {
    // Exceptions thrown while building or sending the event are swallowed, so stat reporting does
    // not pass them on to the share flow that called it.
    try {
      StatManager statManager = ShareKit.ShareKitGlobal.appEnvironment.getStatManager();
      StatEvent.Builder eventBuilder = new StatEventBuilder.Builder();
      StatMeta.Builder metaBuilder = StatMeta.builder();
      metaBuilder.setBiz("sharekit");
      eventBuilder.setMeta(metaBuilder.build());
      eventBuilder.setKey(key);
      eventBuilder.setValue(value);
      statManager.addCustomStatEvent(eventBuilder.build());
    } catch (Exception ex) {
        /* ignored */
    }
    // The debug log runs whether or not the send above succeeded.
    if (ShareKit.ShareKitGlobal.appEnvironment.isDebugEnabled()) {
      Log.e("ShareKitManager", "addCustomStatEvent key: " + key + " , value: " + value);
    }
  }

  public void addStatEventPairs(String key, String... valuePairs) {
    Checks.checkArgument((valuePairs.length & 1) == 0, "valuePairs must be a multiple of 2");
    JsonObject paramsObject = new JsonObject();
    // Example: ("k", "a", "1", "b", "2") sends the value {"a":"1","b":"2"}. An odd count fails the
    // check above, and a repeated name keeps its last value.
    for (int i = 0; i < valuePairs.length - 1; i += 2) {
      paramsObject.addProperty(valuePairs[i], valuePairs[i + 1]);
    }
    addStatEvent(key, paramsObject.toString());
  }
}
