/*
 * Nested Serializable classes mirror the extension JSON, so Gson fills each level by key and Java
 * serialization carries the tree with StickerItem.
 */
package app.v1.sticker;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Map;

/**
 * "extension": {
 * "stylization": { "styleTransferParmas":{"stMetaType":1,"stMetaCate":1} ,"styleParam":{} }
 * }
 * 针对风格化功能做扩展
 */
public class StickerExtension implements Serializable {

    @SerializedName("stylization")
    public StyleInfo styleInfo;

    public static class StyleInfo implements Serializable {
        @SerializedName("styleTransferParmas")
        public StyleTransferParams transferParams;
        /**
         * A raw Map, so styleParam is taken without a fixed schema; nothing checks its keys or
         * values.
         */
        @SerializedName("styleParam")
        public Map styleParams;
        public static class StyleTransferParams implements Serializable {
            @SerializedName("stMetaType")
            public int metaType;
            @SerializedName("stMetaCate")
            public int metaCategory;

        }
    }
}
