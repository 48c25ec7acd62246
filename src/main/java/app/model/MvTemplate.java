/*
 * A Gson-mapped MV template record that also works out which sticker assets the user fills in.
 * getAssetsByOrder groups assetsData by groupId in first-seen order and caches the map.
 * getSelectedAssets walks those groups, picks one item per group, and splits the picks into
 * change-face items (singleAssets, keyed by group position) and the rest (selectedAssets), caching
 * both. The material-count methods build on selectedAssets. Nothing here resets the caches, so
 * they reflect assetsData as it was at the first call. Equality and hashing use templateId alone.
 */
package app.model;

import app.diary.decor.AppUtils;
import app.feed.exposure.Trackable;
import app.v1.sticker.StickerItem;
import app.v1.sticker.TemplateItem;
import app.model.sticker.TemplateLabel;
import app.v1.sticker.TemplateSource;
import app.v1.sticker.TemplateTag;
import app.json.Sanitizable;
import app.text2.TextHelper;

import android.text.TextUtils;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.braderia.gifshow.bean.TemplateSection;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * MV模版
 */
public class MvTemplate implements Serializable, Sanitizable, Trackable {

    /** server id */
    @SerializedName("templateId")
    public long templateId;
    @SerializedName("displayId")
    public int displayId;

    @SerializedName("templateType")
    public String templateType;
    /** template name */
    @SerializedName("templateDisplayName")
    public String templateDisplayName;
    /** video source width */
    @SerializedName("width")
    public int width;
    /** video source height */
    @SerializedName("height")
    public int height;
    @SerializedName("coverUrl")
    public String coverUrl;
    @SerializedName("coverThumbnailUrl")
    public String coverThumbnailUrl;
    @SerializedName("videoUrl")
    public String videoUrl;
    @SerializedName("videoMd5")
    public String videoMd5;
    @SerializedName("duration")
    public long duration;
    @SerializedName("relation")
    public int relation;
    @SerializedName("tag")
    public TemplateLabel tag;
    @SerializedName("order")
    public double order;
    @SerializedName("score")
    public double score;
    @SerializedName("resourcesMd5")
    public String resourcesMd5;
    @SerializedName("resourcesUrl")
    public String resourcesUrl;
    @SerializedName("encryptMethod")
    public int encryptMethod;
    /** minimal android sdk level for this template*/
    @SerializedName("minSdkVersion")
    public int minSdkVersion;
    @SerializedName("musicDynamic")
    public String musicDynamic;
    @SerializedName("assetsData")
    public List<StickerItem> assetsData;
    @SerializedName("maskTemplate")
    public long maskTemplate;
    /** 可供用户选择的素材个数 */
    @SerializedName("materialCount")
    public int materialCount;

    /** 图片选择提示 */
    @SerializedName("picSelectionTips")
    public String picSelectionTips;

    /**
     * Set by getSelectedAssets; the key is the group's position among non-empty groups. For groups
     * [plain, change-face, plain], this holds key 1, and selectedAssets holds the two plain picks.
     */
    public transient SparseArray<StickerItem> singleAssets;
    /**
     * The three cache fields are transient, so Java serialization skips them and a deserialized
     * copy rebuilds them on first use.
     */
    public transient List<StickerItem> selectedAssets;
    /**
     * assets grouped by groupId, in insertion order
     */
    public transient LinkedHashMap<Integer, ArrayList<StickerItem>> assetsByOrder;

    /**
     * When non-null, isValid accepts the template without checking any of the media fields.
     */
    public TemplateItem clientConfig;

    @SerializedName("showTag")
    public TemplateTag showTag = TemplateTag.UNKNOWN;

    @SerializedName("templateMode")
    public TemplateSource templateMode = TemplateSource.CLIENT;

    @SerializedName("reason")
    public String reason;

    @SerializedName("expTag")
    public String expTag;

    @Deprecated
    @SerializedName("templateSectionList")
    public ArrayList<TemplateSection> templateSectionList;

    @Override
    public boolean isValid() {
        // Either a client config is enough, or every cover, video and resource URL and MD5 must be
        // non-empty, with width and height both positive.
        return hasClientConfig() ||
                (!TextUtils.isEmpty(coverThumbnailUrl)
                && !TextUtils.isEmpty(coverUrl)
                && !TextUtils.isEmpty(videoUrl)
                && !TextUtils.isEmpty(videoMd5)
                && !TextUtils.isEmpty(resourcesMd5)
                && !TextUtils.isEmpty(resourcesUrl)
                && width > 0 && height > 0);
    }

    @Override
    public void release() {
        // A zero in either dimension replaces both with the screen size, so a 720x0 template
        // becomes screen width by screen height. Negative values are left as they are.
        if (width == 0 || height == 0) {
            width = AppUtils.getScreenWidth();
            height = AppUtils.getScreenHeight();
        }
    }

    @Override
    public String getTrackingId() {
        // The tracking id is templateId as text.
        return String.valueOf(templateId);
    }

    /**
     * 获取所有选择的素材
     *
     * 每个分组取一个素材：组内首个 detectionFlag 非 0 的素材，没有则取第一个
     * change-face 素材放入 singleAssets，其余放入 selectedAssets
     */
    @NonNull
    public List<StickerItem> getSelectedAssets() {
        if (selectedAssets != null) {
            return selectedAssets;
        }
        selectedAssets = new ArrayList<>();
        singleAssets = new SparseArray<>();
        Map<Integer, ArrayList<StickerItem>> assetsMap = getAssetsByOrder();
        int index = 0;
        // index counts only the non-empty groups, in map order, and is used as the singleAssets
        // key.
        for (ArrayList<StickerItem> group : assetsMap.values()) {
            if (group != null && !group.isEmpty()) {
                // The first item is taken and, unless its detectionFlag is non-zero, replaced by the
                // first later item with a non-zero detectionFlag.
                StickerItem last = null;
                for (StickerItem item : group) {
                    // Examples: for detectionFlag values [0, 0, 5] the third item is picked, for
                    // [0, 0] the first, and for [3, 7] the first.
                    if (last == null) {
                        last = item;
                        if (item.detectionFlag != 0) {
                            break;
                        }
                        continue;
                    }
                    if (item.detectionFlag != 0) {
                        last = item;
                        break;
                    }
                }
                // 判断 last 是否是抠像类型素材(change-face)
                if (last.isChangeFaceEnabled()) {
                    singleAssets.put(index, last);
                } else {
                    selectedAssets.add(last);
                }
                index++;
            }
        }
        return selectedAssets;
    }

    /**
     * 可见的素材数量
     */
    public int getVisibleMaterialCount() {
        // When AppUtils.isEmptyObject reports the selection empty, for example when every pick was
        // change-face, the server's materialCount is used. Otherwise text items are subtracted: 5
        // selected with 2 text gives 3.
        if (AppUtils.isEmptyObject(getSelectedAssets())) {
            return materialCount;
        }
        // 总的 selected assets 减去文本素材
        return getSelectedAssets().size() - getFlaggedCount();
    }

    /**
     * 获得该模板的文本素材数量
     *
     * @return 文本素材数量
     */
    public int getFlaggedCount() {
        if (AppUtils.isEmptyObject(getSelectedAssets())) {
            return 0;
        }
        int count = 0;
        // Only selectedAssets are counted; change-face picks held in singleAssets are not.
        for (StickerItem item : getSelectedAssets()) {
            if (item.isText) {
                count ++;
            }
        }
        return count;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MvTemplate)) {
            return false;
        }

        MvTemplate mvTemplate = (MvTemplate) o;

        // Two records with the same templateId are equal even if their display data differs;
        // hashCode hashes the same single field.
        return templateId == mvTemplate.templateId;

    }

    @Override
    public int hashCode() {

        return Objects.hash(templateId);
    }

    public SparseArray<StickerItem> getSingleAssets() {
        // This is null until getSelectedAssets has run once.
        return singleAssets;
    }

    public List<StickerItem> getAssetsData() {
        return assetsData;
    }

    /**
     * 获取按 groupId 分组的所有素材，未指定 groupId 的素材各自单独成组
     *
     * @return key is groupId while value are items share with same groupId
     */
    @NonNull
    public LinkedHashMap<Integer, ArrayList<StickerItem>> getAssetsByOrder() {
        if (assetsByOrder != null) {
            return assetsByOrder;
        }
        assetsByOrder = new LinkedHashMap<>();
        if (AppUtils.isEmptyObject(assetsData)) {
            return assetsByOrder;
        }
        for (int i = 0, count = assetsData.size(); i < count; ++i) {
            StickerItem item = assetsData.get(i);
            // A groupId of zero or less gives the item its own group, keyed by its index minus
            // 100000. Index 3 gets -99997, so ungrouped items stay apart from each other and,
            // below 100000 items, from positive groupIds.
            int key = item.groupId;
            if (key <= 0) {
                key = i - 100000;
            }
            ArrayList<StickerItem> group = assetsByOrder.get(key);
            if (group == null) {
                group = new ArrayList<>();
            }
            group.add(item);
            // Putting to an existing key keeps that key's original place in the LinkedHashMap, so
            // each group sits where its first item appeared.
            assetsByOrder.put(key, group);
        }
        return assetsByOrder;
    }

    public boolean hasClientConfig() {
        return clientConfig != null;
    }

    public boolean hasTemplateSections() {
        return templateSectionList != null && !templateSectionList.isEmpty();
    }

    @NonNull
    @Override
    public String toString() {
        return TextHelper.appendTwoStrings(TextHelper.newBuilder("MvTemplate[ ")
                .append(templateId).append(", "), this.templateDisplayName, " ]");
    }
}
