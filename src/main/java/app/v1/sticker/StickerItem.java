/*
 * Describes one sticker as Gson reads it through short keys such as w, h and is_text: size, text
 * styling, matting, detection and face-change values, a scene and an optional style extension.
 * release() lets the matting flag fill an unset detection flag, isValid() accepts every instance,
 * and the other two methods derive results from the parsed fields.
 */
package app.v1.sticker;

import app.json.Sanitizable;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import app.ui.adapter.JsonUtils;

@SuppressWarnings("ALL")
public class StickerItem implements Serializable, Sanitizable {

    /**
     * 贴纸id
     */
    @SerializedName("id")
    public String stickerId;

    /**
     * 宽
     */
    @SerializedName("w")
    public int width;

    /**
     * 高
     */
    @SerializedName("h")
    public int height;

    /**
     * 判断是否是文字贴纸，若是文字，则为true
     */
    @SerializedName("is_text")
    public boolean isText;

    @SerializedName("text_font_url")
    public String textFontUrl;
    /**
     * 文字
     */
    @SerializedName("text")
    public String text;
    /**
     * 字号
     */
    @SerializedName("font_size")
    public int fontSize;
    /**
     * 字体颜色
     */
    @SerializedName("color")
    public String color;

    /**
     * 原始的文字贴纸宽度
     */
    @SerializedName("text_width")
    public int textWidth;


    /**
     * 原始的文字贴纸高度
     */
    @SerializedName("text_height")
    public int textHeight;

    /**
     * 分组
     */
    @SerializedName("group")
    public int groupId;

    /**
     * 文字是否加粗
     */
    @SerializedName("is_bold")
    public boolean isBold;

    /**
     * 文字是否倾斜
     */
    @SerializedName("is_italic")
    public boolean isItalic;

    /**
     * 文字方向
     */
    @SerializedName("text_orientation")
    public int textOrientation;

    /**
     * 文字对齐方式
     */
    @SerializedName("gravity")
    public String gravity;

    /**
     * 抠像标识
     */
    @SerializedName("matting_flag")
    public int mattingFlag;

    @SerializedName("detection")
    public int detectionFlag;

    @SerializedName("change_face")
    public int changeFaceMode;

    /**
     * The word screen's character cap, set once; Java serialization keeps it on the trips there.
     */
    public int runtimeFlag;


    /**
     * 扩展字段，如 "extension": { "stylization": {} }
     */
    @SerializedName("extension")
    public StickerExtension extension;


    /**
     * Always true, so a Sanitizable validity check never rejects a sticker, whatever fields are
     * missing.
     */
    @Override
    public boolean isValid() {
        return true;
    }

    /**
     * 未设置检测标识时沿用抠像标识
     */
    @Override
    public void release() {
        // Example: detectionFlag 0 and mattingFlag 4 leave detectionFlag 4; a nonzero
        // detectionFlag is kept, and both zero stay zero.
        if (this.detectionFlag == 0 && mattingFlag != 0) {
            this.detectionFlag = mattingFlag;
        }
    }

    /**
     * Gson builds the object through its no-arg constructor, so this default stays when the scene
     * key is absent.
     */
    @SerializedName("scene")
    public TemplateCategory scene = TemplateCategory.DEFAULT;

    public String getStyleJson() {
        // Serializes only the stylization object, not the whole extension; returns null when
        // either extension or styleInfo is missing.
        if (this.extension != null && this.extension.styleInfo != null) {
            return JsonUtils.toJson(this.extension.styleInfo);
        }
        return null;
    }

    public boolean isChangeFaceEnabled() {
        // Inclusive range 2 to 100000: the default 0 and 1 give false, 2 gives true, 100001 gives
        // false.
        return this.changeFaceMode >= 2 && this.changeFaceMode <= 100000;
    }
}
