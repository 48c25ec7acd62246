/*
 * Holds one push message as decoded by Gson, with each field's JSON key taken from the matching
 * string constant. The key constants are public so that PushMessageDataDeserializer can read the
 * same keys by hand. That class fills mPushContent, and falls back to it for mTitle and mBody.
 */
package com.velbeno.gifshow.push.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PushMessageData implements Serializable {
    public static final long serialVersionUID = -4846666714020969597L;

    public static final String ID = "id";

    public static final String SERVER_KEY = "server_key";

    public static final String PUSH_ID = "push_msg_id";

    public static final String TITLE = "title";

    public static final String BODY = "body";

    public static final String URI = "uri";

    public static final String PUSH_BADGE = "push_badge";

    public static final String SOUND = "sound";

    /**
     * No field is annotated with this key; the deserializer reads it by hand into mPushContent.
     */
    public static final String PUSH_CONTENT = "push_notification";

    public static final String CLICK_PAYLOAD = "click_payload";

    public static final String PUSH_BACK = "push_back";

    @SerializedName(ID)
    public String mId;

    @SerializedName(SERVER_KEY)
    public String mServerKey;

    @SerializedName(PUSH_ID)
    public String mPushId;

    @SerializedName(TITLE)
    public String mTitle;

    @SerializedName(BODY)
    public String mBody;

    @SerializedName(URI)
    public String mUri;

    @SerializedName(SOUND)
    public String mSound;

    @SerializedName(PUSH_BADGE)
    public int mBadgeCount = -1;

    @SerializedName(PUSH_BACK)
    public String mPushInfo;

    public static class Content implements Serializable {
        public static final long serialVersionUID = 7230944687413951288L;

        @SerializedName(TITLE)
        public String mTitle;

        @SerializedName(BODY)
        public String mBody;
    }

    public Content mPushContent;

    @SerializedName(CLICK_PAYLOAD)
    public boolean mPayloadToPushChannel;
}
