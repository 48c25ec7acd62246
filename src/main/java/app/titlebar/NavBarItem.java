/*
 * Gson-mapped description of one navigation-bar button: its slot, role, view type, behaviour,
 * image, title, text and colour. ButtonPosition ties each JSON slot name to a view id from
 * ViewIds. ButtonType gives each button kind an icon id chosen by resolveButtonDrawable, which
 * takes a drawable from the bridge's global config when it supplies a non-zero id and the bundled
 * default otherwise.
 */
package app.titlebar;

import com.google.gson.annotations.SerializedName;
import com.kwai.yoda.YodaBridge;

import app.res.DrawableIds;
import app.res.ViewIds;

import java.io.Serializable;

public class NavBarItem implements Serializable {

    @SerializedName("id")
    public ButtonPosition id;

    @SerializedName("role")
    public String role;

    @SerializedName("viewType")
    public String viewType;

    @SerializedName("behavior")
    public String behavior;

    @SerializedName("image")
    public String image;

    @SerializedName("title")
    public String title;

    @SerializedName("text")
    public String text;

    @SerializedName("color")
    public String color;

    /**
     * value repeats each position's JSON name, and viewId ties the position to an id from
     * ViewIds.
     */
    public enum ButtonPosition {
        @SerializedName("left1")
        LEFT1(ViewIds.left1, "left1"),

        @SerializedName("left2")
        LEFT2(ViewIds.left2, "left2"),

        @SerializedName("right1")
        RIGHT1(ViewIds.right1, "right1"),

        @SerializedName("right2")
        RIGHT2(ViewIds.right2, "right2"),

        @SerializedName("center")
        CENTER(ViewIds.center, "center");

        public int viewId;
        public String value;

        ButtonPosition(int viewId, String value) {
            this.viewId = viewId;
            this.value = value;
        }
    }

    /**
     * Icon ids are resolved once, when the enum class initialises, so config changes made
     * afterwards do not change them.
     */
    public enum ButtonType {
        @SerializedName("share")
        SHARE(resolveButtonDrawable("share", DrawableIds.nav_btn_share_button), "share"),

        @SerializedName("back")
        BACK(resolveButtonDrawable("back", DrawableIds.nav_btn_back_button), "back"),

        @SerializedName("close")
        CLOSE(resolveButtonDrawable("close", DrawableIds.nav_btn_close_black), "close"),

        @SerializedName(value = "custom")
        CUSTOM(resolveButtonDrawable("custom", DrawableIds.nav_btn_back_button), "custom"),

        /**
         * DEFAULT matches the empty string and carries -1 in place of a drawable resource id.
         */
        @SerializedName(value = "")
        DEFAULT(-1, "");

        public int iconResId;
        public String value;

        ButtonType(int iconResId, String value) {
            this.iconResId = iconResId;
            this.value = value;
        }
    }

    /**
     * Each known key reads its own config getter, where 0 counts as not set and gives the default;
     * unknown keys and a null config also give the default. For example, a back getter returning 0
     * yields the bundled back icon.
     */
    public static int resolveButtonDrawable(String key, int defaultDrawable) {
        if (YodaBridge.get().getConfig() == null) {
            return defaultDrawable;
        }
        switch (key) {
            case "share":
                int customShareResId = YodaBridge.get().getConfig().getShareButtonDrawable();
                return customShareResId == 0 ? defaultDrawable : customShareResId;
            case "back":
                int customBackResId = YodaBridge.get().getConfig().getBackButtonDrawable();
                return customBackResId == 0 ? defaultDrawable : customBackResId;
            case "close":
                int customCloseResId = YodaBridge.get().getConfig().getCloseButtonDrawable();
                return customCloseResId == 0 ? defaultDrawable : customCloseResId;
            case "custom":
                int customResId = YodaBridge.get().getConfig().getCustomButtonDrawable();
                return customResId == 0 ? defaultDrawable : customResId;
            default:
                return defaultDrawable;
        }
    }

}
