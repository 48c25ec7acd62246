/*
 * Turns push JSON into PushMessageData in two passes. It first does a plain Gson decode into the
 * class that PushManager's config names. Then, if title or body is empty, it fills them from the
 * nested "push_notification" object. That object may arrive as a real JSON object or as a string
 * holding JSON, and optElement accepts both. GSON_PARSER is a bare Gson with no adapters, so
 * decoding through it never calls back into this deserializer.
 */
package com.velbeno.gifshow.push.model;

import app.push.sdk.PushManager;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.internal.Primitives;

import android.text.TextUtils;

import java.lang.reflect.Type;

public class PushMessageDataDeserializer implements JsonDeserializer<PushMessageData> {
    public static final JsonParser JSON_PARSER = new JsonParser();
    public static final Gson GSON_PARSER = new Gson();

    /**
     * Returns null for a missing key or a JSON null. A primitive is parsed again as JSON text, so
     * the string "{\"title\":\"a\"}" becomes an object whose title is "a".
     */
    public static JsonElement optElement(JsonObject
                                                 jsonObject, String key) {
        if(!jsonObject.has(key)) {
            return null;
        }
        JsonElement jsonElement = jsonObject.get(key);
        if(jsonElement.isJsonNull()) {
            return null;
        }
        // a primitive value carries nested JSON as a string
        if (jsonElement instanceof JsonPrimitive) {
            return JSON_PARSER.parse(jsonElement.getAsString());
        } else {
            return jsonElement;
        }
    }

    public static boolean hasValue(JsonObject
                                           jsonObject, String key) {
        return jsonObject.has(key) && !jsonObject.get(key).isJsonNull();
    }

    @Override
    public PushMessageData deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext
            context) {
        Class<?> messageClass = PushManager.getInstance().config.getPushMessageClass();
        // Primitives.wrap leaves a non-primitive class unchanged. The configured class must be
        // PushMessageData or a subclass, or the cast fails.
        PushMessageData result = (PushMessageData) Primitives.wrap(messageClass).cast(GSON_PARSER.fromJson(json, (Type) messageClass));
        if (TextUtils.isEmpty(result.mTitle) || TextUtils.isEmpty(result.mBody)) {
            // Only reached when title or body is empty; the cast assumes the input is a JSON
            // object.
            JsonObject messageJson = (JsonObject) json;
            // An mPushContent already set by the first decode is kept and not re-read.
            if (result.mPushContent == null && hasValue(messageJson, PushMessageData.PUSH_CONTENT)) {
               result.mPushContent = GSON_PARSER.fromJson(optElement(messageJson, PushMessageData.PUSH_CONTENT), PushMessageData.Content.class);
            }

            // Example: title "" and body "Text" with push_notification {"title":"Hi","body":"Yo"}
            // give title "Hi", and body stays "Text".
            if (result.mPushContent != null && TextUtils.isEmpty(result.mTitle)) {
               result.mTitle = result.mPushContent.mTitle;
            }

            if (result.mPushContent != null && TextUtils.isEmpty(result.mBody)) {
               result.mBody = result.mPushContent.mBody;
            }
        }
        return result;
    }
}
