/*
 * An activity with no layout of its own. It copies the extras of its launch intent into a JSON
 * object, with each non-null value as a string. It parses that text through
 * PushManager.parsePushMessage and hands the result to PushUtils as a clicked OPPO push. Errors in
 * either try block go to the push logger, and errors thrown by the logger are swallowed. The
 * activity finishes whatever happens.
 */
package com.velbeno.gifshow.push.oppo;

import app.push.sdk.PushChannel;
import app.push.sdk.PushManager;
import app.push.core.PushUtils;

import com.google.gson.JsonObject;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class ActionRouterActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // If reading the intent fails, intent stays null, so parsing below is skipped but the
        // activity still finishes.
        Intent intent = null;
        try {
            intent = getIntent();
            if(intent != null) {
                intent.putExtra("kwai_add_stack_list", false);
            }
        } catch (Throwable e) {
            try {
                PushManager.getInstance().pushLogger.handleError(e);
            } catch (Throwable t) {
                //ignore
            }
        }
        try {
            super.onCreate(savedInstanceState);
            if (intent != null) {
                JsonObject pushParams = new JsonObject();
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    for (String key: bundle.keySet()) {
                        Object value = bundle.get(key);
                        if (value != null) {
                            // toString flattens each extra, so an int 3 becomes "3" and nested
                            // JSON arrives as a string for optElement to re-parse.
                            pushParams.addProperty(key, value.toString());
                        }
                    }
                }
                PushUtils.processPushMessage(this,
                        PushManager.getInstance().parsePushMessage(pushParams.toString()),
                        PushChannel.OPPO, true);
            }
        } catch (Throwable e) {
            try {
                PushManager.getInstance().pushLogger.handleError(e);
            } catch (Throwable t) {
                //ignore
            }
        } finally {
            // Runs after success and after a caught error alike.
            finish();
        }

    }
}
