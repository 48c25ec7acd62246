/*
 * Runs the material strip of the MV edit screen: a horizontal RecyclerView of replaceable slots,
 * plus a text line telling how many materials are needed and how many are set. buildElements turns
 * picked media into one flat clip list: text clips first, then for each media a main clip followed
 * by clips for the other members of its sticker group. It reuses thumbnail, cover and duration
 * from earlier clips with the same file and name. resolveFilePaths maps picker URIs to files on
 * the clips the session returns by name, then onElementsChanged reloads the adapter and recounts.
 * Most methods read session, which the constructor leaves unset, so it must be assigned before
 * they run.
 */
package app.mv.edit;

import app.text2.TextHelper;
import app.ui.dialog.AlertListDialog;
import app.res.StringRes;
import app.res.ViewIds;
import app.media.adapter.MvTemplateAdapter;
import app.cache2.CacheDirs;
import app.log.EventTracker;
import app.mv.model.MvData;
import app.cache.ResourceUtils;
import app.model.MvTemplate;
import app.v1.sticker.ExportConfig;
import app.v1.sticker.ProjectConfig;
import app.v1.sticker.StickerItem;
import app.v1.sticker.TemplateCategory;
import app.diary.decor.AppUtils;
import app.mv.launch.MvLauncher;
import app.zao.model.MvMediaInfo;
import app.push.core.PushUtils;
import androidx.annotation.NonNull;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kwai.mv.activity.MvEditActivity;
import com.kwai.video.editorsdk2.PreviewPlayer;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.util.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * MV 编辑页的素材元素面板，展示可替换素材列表及数量提示
 */
@SuppressLint("CheckResult")
public class MvElementPanel {
    /**
     * Edit state whose exporter template, clip lookup and clip list are read here; it is not set
     * by the constructor and must be assigned from outside.
     */
    public MvEditState session;
    /**
     * 发起 UCrop 裁剪的素材 item
     */
    public ExportConfig pendingCropItem;
    public RecyclerView recyclerView;
    public MvTemplateAdapter elementManager;
    public TextView countText;
    public MvEditActivity activity;
    public Animator fadeInAnimator;
    public Animator fadeOutAnimator;
    public Animator slideInAnimator;
    public Animator slideOutAnimator;
    /**
     * Gets hideProgress from MvElementPanelListener once a non-empty clip list arrives.
     */
    public MvEditView callback;
    /**
     * Only its libraryCategoryId is read, by MvElementPanelListener when launching with the chosen
     * clips.
     */
    public MvData projectInfo;
    /**
     * Passed unchanged to the photo picker launch.
     */
    public String mvId;

    /**
     * Both views are looked up by id in the activity here, so its layout must already be set when
     * the panel is built.
     */
    public MvElementPanel(MvEditActivity activity, MvEditView callback, MvData projectInfo, String mvId) {
        this.activity = activity;
        this.callback = callback;
        this.projectInfo = projectInfo;
        recyclerView = activity.findViewById(ViewIds.recycler_view);
        countText = activity.findViewById(ViewIds.element_count);
        this.mvId = mvId;
        elementManager = new MvTemplateAdapter();
        // 0：水平方向
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        // Puts a 14.5dp gap before the first item, a 3dp gap before each later item, and 14.5dp
        // after the last one; in RTL the left and right sides swap. Example LTR with three items:
        // item 0 left 14.5dp, item 1 left 3dp, item 2 left 3dp and right 14.5dp.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            public int edgeSpacing = AppUtils.dpToPx(14.5f);
            public int itemSpacing = AppUtils.dpToPx(3.0f);

            @Override
            public void getItemOffsets(@NonNull Rect rect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                layoutParams.getViewLayoutPosition();
                // Starts from zero so any side a branch leaves alone gets no gap.
                rect.set(0, 0, 0, 0);
                int itemPosition = parent.getChildAdapterPosition(view);
                // Position 0 is tested first, so a one-item list gets only the leading edge gap
                // and never the trailing one.
                if (itemPosition == 0) {
                    if (PushUtils.isRtlLayout()) {
                        rect.left = 0;
                        rect.right = edgeSpacing;
                    } else {
                        rect.left = edgeSpacing;
                        rect.right = 0;
                    }
                } else {
                    // With no adapter, no item counts as last, so the trailing edge gap is
                    // skipped.
                    boolean isLastItem = parent.getAdapter() != null && itemPosition == parent.getAdapter().getItemCount() - 1;
                    if (isLastItem) {
                        if (PushUtils.isRtlLayout()) {
                            rect.left = edgeSpacing;
                            rect.right = itemSpacing;
                        } else {
                            rect.left = itemSpacing;
                            rect.right = edgeSpacing;
                        }
                    } else {
                        if (PushUtils.isRtlLayout()) {
                            rect.left = 0;
                            rect.right = itemSpacing;
                        } else {
                            rect.left = itemSpacing;
                            rect.right = 0;
                        }
                    }
                }
            }
        });
    }

    /**
     * 刷新素材列表及数量提示文案
     */
    public void onElementsChanged(ArrayList<ProjectConfig> elements) {
        this.elementManager.updateTemplates(elements);
        this.elementManager.notifyDataSetChanged();
        MvTemplate exporter = this.session.exporter;
        // Required count comes in up to three tiers: the non-text stickers of the template's
        // selected assets, else the template's materialCount, and if that is still zero or
        // negative, the rows without audio. Example: assets [text, image, image] give 2.
        int required = 0;
        if (AppUtils.isEmpty(exporter.getSelectedAssets())) {
            required = exporter.materialCount;
        } else {
            for (StickerItem sticker : exporter.getSelectedAssets()) {
                if (!sticker.isText) {
                    required += 1;
                }
            }
        }
        // Also reached when every selected asset is text, because they count to 0.
        if (required <= 0) {
            required = 0;
            if (!AppUtils.isEmptyObject(elementManager.rows)) {
                for (ExportConfig item : elementManager.rows) {
                    if (!item.hasAudio) {
                        required += 1;
                    }
                }
            }
        }
        // 根据 required 更新需求数量文案
        int alreadySetCount = elementManager.getFeaturedCount();
        // The four strings are chosen by whether required and the set count are singular or
        // plural; ${0} takes required and ${1} the set count. Example: required 3 with 1 set picks
        // make_require_complex_singular.
        if (alreadySetCount == 0) {
            // 未设置素材，显示需要素材数量
            updateRequiredText(required);
        } else if (alreadySetCount == 1) {
            if (required == 1) {
                countText.setText(activity.getString(StringRes.make_require_singular_singular).replace("${0}", String.valueOf(required)).replace("${1}", String.valueOf(alreadySetCount)));
            } else {
                countText.setText(activity.getString(StringRes.make_require_complex_singular).replace("${0}", String.valueOf(required)).replace("${1}", String.valueOf(alreadySetCount)));
            }
        } else {
            if (required == 1) {
                countText.setText(activity.getString(StringRes.make_require_singular_complex).replace("${0}", String.valueOf(required)).replace("${1}", String.valueOf(alreadySetCount)));
            } else {
                countText.setText(activity.getString(StringRes.make_require_complex_complex).replace("${0}", String.valueOf(required)).replace("${1}", String.valueOf(alreadySetCount)));
            }
        }
    }

    /**
     * 显示指定index的素材菜单，提供修改动作
     */
    public final void showItemMenu(ExportConfig item, int index) {
        // Change photo is always offered; crop is offered only when the item's mattingFlag is 0.
        List<AlertListDialog.DialogItem> features = new LinkedList<AlertListDialog.DialogItem>();
        features.add(new AlertListDialog.DialogItem(activity, StringRes.change_photo));
        if (item.mattingFlag == 0) {
            features.add(new AlertListDialog.DialogItem(activity, StringRes.crop));
        }
        AlertListDialog dialog = new AlertListDialog(activity);
        dialog.items.addAll(features);
        // The second argument is compared with the string resource ids the items were built from,
        // not with list positions.
        dialog.itemClickListener = (dialogInterface, i) -> {
            if (i == StringRes.change_photo) {
                openPhotoPicker(index);
            } else if (i == StringRes.crop) {
                // Without an existing input file there is nothing to crop, so the choice does
                // nothing.
                if (item.inputFile == null || !item.inputFile.exists()) {
                    return;
                }
                EventTracker.reportCropPhoto(session.exporter, index);
                UCrop.Options options = new UCrop.Options();
                options.setToolbarColor(Color.parseColor("#020203"));
                options.setStatusBarColor(Color.parseColor("#020203"));
                options.setHideBottomControls(true);
                // Crops into a fresh temp PNG, locked to the slot's output aspect ratio and capped
                // at its output size, and the UCrop result goes back to the activity. Example: a
                // 720x1280 slot gives a 9:16 frame no larger than 720x1280.
                UCrop.of(Uri.fromFile(item.inputFile), Uri.fromFile(CacheDirs.createTempPngFile())).withOptions(options).withAspectRatio(item.outputWidth, item.outputHeight).withMaxResultSize(item.outputWidth, item.outputHeight).start(activity);
                // Holds only the item of the latest crop launched from this menu.
                pendingCropItem = item;
            }
        };
        dialog.create();
    }

    /**
     * 打开照片选择器，以便重新选择替换素材
     */
    public final void openPhotoPicker(int index) {
        // The picker gets one entry per row without audio, in row order, so picker positions skip
        // audio rows.
        EventTracker.reportChangePhoto(session.exporter, index);
        ArrayList<ExportConfig> items = elementManager.rows;
        ArrayList<MvMediaInfo> targetItems = new ArrayList<MvMediaInfo>();
        for (ExportConfig item : items) {
            if (!item.hasAudio) {
                // frameRate is used as a TemplateCategory ordinal, so it must lie within values().
                MvMediaInfo selectionItem = new MvMediaInfo(null, item.outputWidth, item.outputHeight, item.outputName, TemplateCategory.values()[item.frameRate]);
                // Only enabled rows pass their current file as a preset; the others go in with a
                // null uri, like empty slots.
                if (item.enabled) {
                    selectionItem.uri = (item.inputFile == null ? null : Uri.fromFile(item.inputFile));
                }
                targetItems.add(selectionItem);
            }
        }
        // The start position is shifted back by the featured count; for example, index 3 with 1
        // featured opens the picker at 2.
        MvLauncher.Launcher.startSelectForResult(activity, 11, targetItems, index - elementManager.getFeaturedCount(), false, session.exporter, mvId);
    }

    /**
     * 更新素材数量提示文案
     */
    public final void updateRequiredText(int requiredCount) {
        // Any count above 1 uses the plural string; 1, 0 or a negative count uses the singular
        // one.
        if (requiredCount > 1) {
            countText.setText(ResourceUtils.getString(StringRes.requires_elements, requiredCount));
        } else {
            countText.setText(ResourceUtils.getString(StringRes.requires_element, requiredCount));
        }
    }

    /**
     * 用 mediaInfos 构建镜头列表：文字镜头、主镜头以及同组的子镜头
     * 已有镜头中素材和名称都相同的，沿用其缩略图等信息
     */
    public ArrayList<ProjectConfig> buildElements(ArrayList<MvMediaInfo> mediaInfos, ArrayList<ProjectConfig> clips) {
        // Example: assets [text, image in a two-member group] with one media give "0text", then
        // the main clip, then one child named "0_groupMember_" plus the other member's group
        // position.
        ArrayList<ProjectConfig> groupedClips = new ArrayList<ProjectConfig>();
        List<StickerItem> groupDivideItems = new ArrayList<StickerItem>();
        List<StickerItem> stickerItems = session.exporter.getSelectedAssets();
        if (!AppUtils.isEmpty(stickerItems)) {
            // 第一步，设置文字镜头，其余素材留作分镜头
            for (int i = 0; i < stickerItems.size(); i++) {
                StickerItem stickerItem = stickerItems.get(i);
                if (stickerItem.isText) {
                    ProjectConfig textClip = new ProjectConfig();
                    // Text clips are named by asset position, e.g. "2text", keep that position in
                    // frameCount, and carry no file or size.
                    textClip.name = i + "text";
                    textClip.width = 0;
                    textClip.height = 0;
                    textClip.thumbnailFile = null;
                    textClip.coverFile = null;
                    textClip.projectFile = null;
                    textClip.frameCount = i;
                    textClip.sticker = stickerItem;
                    textClip.reversed = true;
                    groupedClips.add(textClip);
                } else {
                    groupDivideItems.add(stickerItem);
                }
            }
        }
        // 第二步，如果选择了照片/视频素材，那么就用它们的路径作为镜头素材，否则轮流使用已选素材的路径
        ArrayList<MvMediaInfo> selected = new ArrayList<MvMediaInfo>();
        for (MvMediaInfo info : mediaInfos) {
            if (info.uri != null) {
                selected.add(info);
            }
        }
        // index counts every media and drives naming and sticker choice. defaultIndex counts only
        // empty slots, so with picked [A, B], three empty slots get A, B, A.
        int index = 0;
        int defaultIndex = 0;
        for (MvMediaInfo info : mediaInfos) {
            List<ProjectConfig> children = new ArrayList<ProjectConfig>();
            ProjectConfig clip = new ProjectConfig();
            // muted ends up true only for media with their own uri, and the sticker branch below
            // relies on that flag.
            if (info.uri == null) {
                clip.muted = false;
                if (!selected.isEmpty()) {
                    MvMediaInfo fallback = selected.get(defaultIndex % selected.size());
                    // If the borrowed path can't be resolved, the clip keeps no projectFile.
                    String fallbackPath = FileUtils.getPath(activity, fallback.uri);
                    if (!TextUtils.isEmpty(fallbackPath)) {
                        clip.projectFile = new File(fallbackPath);
                    }
                }
                defaultIndex++;
            } else {
                String path = FileUtils.getPath(activity, info.uri);
                if (!TextUtils.isEmpty(path)) {
                    clip.projectFile = new File(path);
                }
                clip.muted = true;
            }
            // Each clip gets its own fresh temp PNG as thumbnail, which the reuse step below may
            // replace with an existing one.
            clip.thumbnailFile = CacheDirs.createTempPngFile();
            if (AppUtils.isEmpty(groupDivideItems)) {// 没有分镜头素材，使用模板宽高
                clip.width = this.session.exporter.width;
                clip.height = this.session.exporter.height;
                clip.rotation = TemplateCategory.DEFAULT.ordinal();
            } else {// 有分镜头素材
                // Stickers cycle when there are more media than non-text stickers: with 3
                // stickers, media 4 uses sticker 1.
                StickerItem matchItem = groupDivideItems.get(index % groupDivideItems.size());
                // Scene rotation and the mattingFlag volume apply only to clips with their own
                // media; borrowed ones get the default category and volume 0.
                if (clip.muted) {
                    clip.rotation = matchItem.scene.ordinal();
                    clip.volume = matchItem.mattingFlag;
                } else {
                    clip.rotation = TemplateCategory.DEFAULT.ordinal();
                    clip.volume = 0;
                }
                // A sticker without a positive width and height falls back to the template's size.
                if (matchItem.width <= 0 || matchItem.height <= 0) {
                    clip.width = this.session.exporter.width;
                    clip.height = this.session.exporter.height;
                } else {
                    clip.width = matchItem.width;
                    clip.height = matchItem.height;
                }
                clip.tag = matchItem.getStyleJson();
                // Every asset sharing matchItem's groupId becomes a child clip, except matchItem
                // itself, which is matched by stickerId.
                List<StickerItem> effectItems = this.session.exporter.getAssetsByOrder().get(matchItem.groupId);
                if (effectItems != null && !effectItems.isEmpty()) {
                    // 第三步，同组的其它素材生成子镜头
                    for (int j = 0; j < effectItems.size(); j++) {
                        StickerItem effect = effectItems.get(j);
                        if (!TextUtils.equals(effect.stickerId, matchItem.stickerId)) {
                            // Children take the main clip's file, thumbnail, size, rotation,
                            // volume and muted flag as they stand now, then get their own style,
                            // name and flags below.
                            ProjectConfig effectClip = new ProjectConfig();
                            effectClip.projectFile = clip.projectFile;
                            effectClip.thumbnailFile = clip.thumbnailFile;
                            effectClip.coverFile = clip.coverFile;
                            effectClip.durationMs = clip.durationMs;
                            effectClip.width = clip.width;
                            effectClip.height = clip.height;
                            effectClip.path = clip.path;
                            effectClip.name = clip.name;
                            effectClip.label = clip.label;
                            effectClip.frameCount = clip.frameCount;
                            effectClip.sticker = clip.sticker;
                            effectClip.rotation = clip.rotation;
                            effectClip.volume = clip.volume;
                            effectClip.muted = clip.muted;
                            effectClip.looping = clip.looping;
                            effectClip.locked = clip.locked;
                            effectClip.speed = clip.speed;
                            effectClip.reversed = clip.reversed;
                            effectClip.tag = clip.tag;
                            effectClip.tag = effect.getStyleJson();
                            // Example: media index 2 and group member 1 give "2_groupMember_1";
                            // reuse below matches on this name.
                            effectClip.name = index + "_groupMember_" + j;
                            effectClip.reversed = false;
                            effectClip.looping = false;
                            // Reuse needs both the same projectFile and the same name. The
                            // thumbnail is taken only if it still exists, and looping then records
                            // that; cover and duration are copied on any match, and when several
                            // clips match, the last one wins.
                            if (clips != null) {
                                for (ProjectConfig upstreamClip : clips) {
                                    if (effectClip.projectFile == null || !effectClip.projectFile.equals(upstreamClip.projectFile) || effectClip.name == null || !effectClip.name.equals(upstreamClip.name)) {
                                        continue;
                                    }
                                    if (upstreamClip.thumbnailFile != null && upstreamClip.thumbnailFile.exists()) {
                                        effectClip.thumbnailFile = upstreamClip.thumbnailFile;
                                        effectClip.looping = true;
                                    }
                                    effectClip.coverFile = upstreamClip.coverFile;
                                    effectClip.durationMs = upstreamClip.durationMs;
                                }
                            }
                            children.add(effectClip);
                        }
                    }
                }
            }
            // Main and text clips get reversed true; children get false.
            clip.reversed = true;
            // A media without a name gets one built from "item_" and its index.
            if (TextUtils.isEmpty(info.name)) {
                clip.name = TextHelper.concatIntPlain("item_", index);
            } else {
                clip.name = info.name;
            }
            // The slot is keyed by the same name: its row, the picker's item and findClips use it.
            clip.path = clip.name;
            // Reset here and set to true only when the reuse loop below takes an existing
            // thumbnail.
            clip.looping = false;
            if (clips != null) {
                for (ProjectConfig upstreamClip : clips) {
                    if (clip.projectFile == null || !clip.projectFile.equals(upstreamClip.projectFile) || clip.name == null || !clip.name.equals(upstreamClip.name)) {
                        continue;
                    }
                    if (upstreamClip.thumbnailFile != null && upstreamClip.thumbnailFile.exists()) {
                        clip.thumbnailFile = upstreamClip.thumbnailFile;
                        clip.looping = true;
                    }
                    clip.coverFile = upstreamClip.coverFile;
                    clip.durationMs = upstreamClip.durationMs;
                }
            }
            // Children follow their main clip directly, so each group stays together in the list.
            groupedClips.add(clip);
            if (!children.isEmpty()) {
                groupedClips.addAll(children);
            }
            index++;
        }
        return groupedClips;
    }

    /**
     * 根据 mediaInfos 的 uri 解析文件路径，更新对应镜头的素材文件
     */
    public void resolveFilePaths(ArrayList<MvMediaInfo> mediaInfos) {
        // Each media updates every clip the session returns for its name.
        for (int i = 0; i < mediaInfos.size(); ++i) {
            MvMediaInfo mediaInfo = mediaInfos.get(i);
            List<ProjectConfig> clips = session.findClips(mediaInfo.name);
            for (ProjectConfig clip : clips) {
                if (clip == null) {
                    continue;
                }
                if (mediaInfo.uri != null) {
                    String path;
                    Context context = activity;
                    Uri uri = mediaInfo.uri;
                    int sdkInt = Build.VERSION.SDK_INT;
                    // Plain content URIs are resolved by a data-column query and file URIs by
                    // their path; other schemes give null.
                    if (!DocumentsContract.isDocumentUri(context, uri)) {
                        if ("content".equalsIgnoreCase(uri.getScheme())) {
                            path = AppUtils.getDataColumn(context, uri, null, null);
                        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
                            path = uri.getPath();
                        } else {
                            path = null;
                        }
                    } else if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                        // Example: document id "primary:DCIM/a.jpg" gives the external storage
                        // directory plus "/DCIM/a.jpg"; other volumes give null.
                        String[] filePaths = DocumentsContract.getDocumentId(uri).split(":");
                        String type = filePaths[0];
                        if ("primary".equalsIgnoreCase(type)) {
                            path = Environment.getExternalStorageDirectory() + "/" + filePaths[1];
                        } else {
                            path = null;
                        }
                    } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                        // The id is appended to the public downloads URI, and that row's data
                        // column is queried.
                        String id = DocumentsContract.getDocumentId(uri);
                        // A document id that does not parse as a long gives null.
                        try {
                            Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(id).longValue());
                            path = AppUtils.getDataColumn(context, contentUri, null, null);
                        } catch (NumberFormatException e) {
                            path = null;
                        }
                    } else if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                        // The id's prefix chooses the MediaStore table and the part after ':' is
                        // the row _id; for example, "image:42" queries Images for _id 42.
                        String[] ids = DocumentsContract.getDocumentId(uri).split(":");
                        String type = ids[0];
                        Uri contentUri = null;
                        if ("image".equals(type)) {
                            contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                        } else if ("video".equals(type)) {
                            contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                        } else if ("audio".equals(type)) {
                            contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                        }
                        String selection = "_id=?";
                        String[] selectionArgs = new String[]{ids[1]};
                        path = AppUtils.getDataColumn(context, contentUri, selection, selectionArgs);
                    } else {
                        path = null;
                    }
                    if (!TextUtils.isEmpty(path)) {
                        // An unchanged path (the slot's photo, as the picker was handed it) keeps
                        // the current crop, cover and duration.
                        if (clip.thumbnailFile != null && TextUtils.equals(path, clip.thumbnailFile.getAbsolutePath())
                                || clip.projectFile != null && TextUtils.equals(path, clip.projectFile.getAbsolutePath())) {
                            continue;
                        }
                        // The new photo is the slot's picked file from now on.
                        clip.projectFile = new File(path);
                        clip.thumbnailFile = new File(path);
                        clip.coverFile = null;
                        clip.durationMs = 0;
                    } else {
                        // A uri that resolves to no path clears thumbnail, cover and duration, and
                        // leaves projectFile as it was.
                        if (clip.thumbnailFile != null) {
                            clip.thumbnailFile = null;
                            clip.coverFile = null;
                            clip.durationMs = 0;
                        }
                    }
                } else {
                    // A media with no uri empties the clip's thumbnail, cover and duration in the
                    // same way.
                    if (clip.thumbnailFile != null) {
                        clip.thumbnailFile = null;
                        clip.coverFile = null;
                        clip.durationMs = 0;
                    }
                }
            }
            // Recounts from the session's full clip list after this media entry's clips are
            // updated.
            onElementsChanged(session.clips);
        }
    }

    /**
     * Reaches the preview player through the panel's activity and its preview controller.
     */
    public static PreviewPlayer getPlayer(MvElementPanel panel) {
        return panel.activity.previewController.player;
    }

    /**
     * Only row 0 changes, and only when rows exist and the featured count is positive; just that
     * row is redrawn.
     */
    public void setFirstItemFlag(boolean needsCrop) {
        ArrayList<ExportConfig> items = elementManager.rows;
        if (!AppUtils.isEmptyObject(items) && elementManager.getFeaturedCount() > 0) {
            items.get(0).needsCrop = needsCrop;
            elementManager.notifyItemChanged(0);
        }
    }

    public class EmptyHolder {
    }
}
