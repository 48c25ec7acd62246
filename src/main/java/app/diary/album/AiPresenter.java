/*
 * Renders a card that previews an AI-picked set of album photos and starts video making from it.
 * onBind reads the record from AiModelProvider, fills three cover images from its file paths or
 * the template cover, and sets the texts by record type. It may also start a pulsing guide
 * animation. Every clickable part of the card calls onAiClick, which either launches the maker
 * with the selected files and logs a click or posts AiLimitEvent. The guide animation is shared
 * state: onBind creates it, and onAiClick and unbind cancel and drop it.
 */
package app.diary.album;

import app.log.Analytics;
import app.log.EventTracker;
import app.log.MiscUtils;
import app.loader.flow.ItemPresenter;
import app.model.MvTemplate;
import app.mv.model.MvData;
import app.factory.StringResources;
import app.factory.ViewIds;
import app.profile.ai.AiManager;
import app.ai.model.AiTemplateRecord;
import app.profile.ai.event.AiLimitEvent;
import app.profile.ai.event.AiRefreshEvent;
import app.ai.prefs.AiPrefs;
import app.diary.decor.AppUtils;
import app.diary.text.DateViewHelper;
import app.template.TemplateHelper;
import app.mv.launch.MvLauncher;
import app.zao.model.MvMediaInfo;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.bugly.crashreport.CrashReport;
import com.braderia.gifshow.state.view.StateTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;

import org.greenrobot.eventbus.EventBus;

public class AiPresenter<MODEL> extends ItemPresenter {
    /**
     * Pulsing guide animation; non-null only from the bind that started it until the next click or
     * unbind.
     */
    public AnimatorSet animatorSet;
    public AiModelProvider aiProvider;
    public StateTextView coverClick;
    public TextView coverDesc;
    public ImageView coverImage1;
    public ImageView coverImage2;
    public ImageView coverImage3;
    public TextView coverTitle;
    public View coverView;
    public ImageView closeImage;
    public ImageView guideImage;

    /**
     * Lets the host supply the record and the guide flag at bind time, instead of taking them from
     * the bound item.
     */
    public interface AiModelProvider {
        AiTemplateRecord getAiModel();

        boolean isAiEnabled();
    }

    public AiPresenter(AiModelProvider aiProvider) {
        this.aiProvider = aiProvider;
    }

    /**
     * refreshModel stays null unless the maker was launched, and that null decides which reporting
     * branch runs below.
     */
    public final void onAiClick(Context context, final AiTemplateRecord aiModel) {
        AiTemplateRecord refreshModel = null;
        MvData mvData = new MvData();
        mvData.exportFrom = "AI";

        // Launching is allowed when either check passes; otherwise only the limit event is posted.
        if (MiscUtils.isFeedShownToday(aiModel) || AiManager.INSTANCE.getRecord(4) != null) {
            // When showUpdateDialog returns true, the dialog takes over and the launch is skipped.
            if (!TemplateHelper.showUpdateDialog(context, aiModel.getTemplate())) {
                MvTemplate template = aiModel.getTemplate();
                List<String> selectList = aiModel.getSelectList();
                ArrayList<MvMediaInfo> mediaInfoList = new ArrayList<MvMediaInfo>();
                // Each selected path becomes one media entry tagged album, in selection order; an
                // empty selection launches with an empty list.
                if (!AppUtils.isEmptyObject(selectList)) {
                    for (String filePath : selectList) {
                        Uri uri = Uri.fromFile(new File(filePath));
                        MvMediaInfo info = null;
                        if (uri != null) {
                            info = new MvMediaInfo();
                            info.uri = uri;
                            info.source = "album";
                        }
                        mediaInfoList.add(info);
                    }
                }
                MvLauncher.launchWithSelection(context, template, mvData, mediaInfoList);
                EventTracker.reportStartMaking(aiModel.getTemplate(), mvData);
                refreshModel = aiModel;
            }
        } else {
            EventBus.getDefault().post(new AiLimitEvent());
        }
        // Reached whenever no launch happened: an exception is built only to be handed to the
        // crash reporter, never thrown, and a failure of the reporter itself is printed and
        // ignored.
        if (refreshModel == null) {
            NullPointerException npe = new NullPointerException("AiModel is null in AiPresenter.onClick");
            try {
                CrashReport.postCatchedException(npe);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        } else {
            long templateId = refreshModel.getTemplate().templateId;
            // PhotoNum is the selection size, so 3 paths give 3; makingKey is read from mvData
            // after the launcher received it.
            int photoNum = refreshModel.getSelectList().size();
            int type = refreshModel.getType();
            String makingKey = mvData.makingKey;
            Map<String, Object> params = new ArrayMap<>();
            params.put("PhotoNum", photoNum);
            params.put("templateId", templateId);
            params.put("type", type);
            params.put("makingKey", makingKey);
            Analytics.logClick("ProfileClickAiMv", params);
            if (refreshModel != aiModel) {
                EventBus.getDefault().post(new AiRefreshEvent());
            }
        }
        // Runs on every path, so any tap ends the endless pulse, even when launching was refused.
        if (this.animatorSet != null) {
            this.animatorSet.cancel();
            this.animatorSet = null;
        }
        this.guideImage.setVisibility(View.GONE);
    }

    @Override
    public void onBind(@NonNull Object model, @NonNull Object itemContext) {
        // The record comes from the provider, not the model argument, and its selection needs at
        // least one path or get(0) throws.
        AiTemplateRecord aiModel = aiProvider.getAiModel();
        loadImage(aiModel.getSelectList().get(0), this.coverImage1);
        // With one photo the second cover repeats it: size 1 gives index 0, size 2 or more gives
        // index 1.
        loadImage(aiModel.getSelectList().get(aiModel.getSelectList().size() <= 1 ? 0 : 1), this.coverImage2);
        // Only three or more paths fill the third cover with a photo; otherwise it shows the
        // template cover over a placeholder colored by position.
        if (aiModel.getSelectList().size() > 2) {
            loadImage(aiModel.getSelectList().get(2), this.coverImage3);
        } else {
            Glide.with(this.coverImage3.getContext()).load(aiModel.getTemplate().coverUrl).placeholder(DateViewHelper.getFallbackDrawable(getPosition())).centerCrop().into(this.coverImage3);
        }
        // The guide shows only when the provider enables it and the preference flag is still set.
        if (!aiProvider.isAiEnabled() || !AiPrefs.INSTANCE.getShowGuide()) {
            this.guideImage.setVisibility(View.GONE);
        } else {
            this.guideImage.setVisibility(View.VISIBLE);
            this.animatorSet = new AnimatorSet();
            // Scales 1 to 0.7 and back to 1. It repeats forever, so the set must be cancelled,
            // which unbind and onAiClick do.
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(this.guideImage, View.SCALE_X, new float[]{1.0f, 0.7f, 1.0f});
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(this.guideImage, View.SCALE_Y, new float[]{1.0f, 0.7f, 1.0f});
            scaleX.setRepeatCount(ValueAnimator.INFINITE);
            scaleY.setRepeatCount(ValueAnimator.INFINITE);
            // Applies to each child, so one shrink-and-grow cycle takes 500 ms.
            this.animatorSet.setDuration(500L);
            this.animatorSet.play(scaleX).with(scaleY);
            this.animatorSet.start();
        }
        // Cleared on every bind, whether or not the guide was shown this time.
        AiPrefs.INSTANCE.setShowGuide(false);
        this.coverTitle.setText(aiModel.getTitle());
        // Type 2 gets the new-photo texts; every other type gets the recommendation texts.
        if (aiModel.getType() == 2) {
            this.coverTitle.setText(StringResources.new_photo_title);
            this.coverDesc.setText(StringResources.new_photo_desc);
        } else {
            this.coverTitle.setText(StringResources.today_recommend);
            this.coverDesc.setText(StringResources.guess_like_mv);
        }
        this.closeImage.setOnClickListener(v -> EventBus.getDefault().post(new AiLimitEvent()));
        // The card, click label, title and description all start making with the record captured
        // at this bind.
        this.view.setOnClickListener(v -> this.onAiClick(v.getContext(), aiModel));
        this.coverClick.setOnClickListener(v -> this.onAiClick(v.getContext(), aiModel));

        this.coverTitle.setOnClickListener(v -> this.onAiClick(v.getContext(), aiModel));
        this.coverDesc.setOnClickListener(v -> this.onAiClick(v.getContext(), aiModel));

    }

    @Override
    public void initViews() {
        this.coverImage1 = view.findViewById(ViewIds.ai_image_1);
        this.coverImage2 = view.findViewById(ViewIds.ai_image_2);
        this.coverImage3 = view.findViewById(ViewIds.ai_image_3);
        this.coverView = view.findViewById(ViewIds.ai_cover);
        this.coverTitle = view.findViewById(ViewIds.ai_cover_title);
        this.coverDesc = view.findViewById(ViewIds.ai_cover_desc);
        // These three are looked up inside the cover view, so their ids must belong to that
        // subtree.
        this.closeImage = this.coverView.findViewById(ViewIds.ai_close_image);
        this.guideImage = this.coverView.findViewById(ViewIds.ai_guide);
        this.coverClick = this.coverView.findViewById(ViewIds.ai_cover_click);
        this.coverDesc.setClickable(true);
    }

    @Override
    public void unbind() {
        if (this.animatorSet != null) {
            this.animatorSet.cancel();
            this.animatorSet = null;
        }
    }

    public final void loadImage(String filePath, ImageView imageView) {
        Glide.with(imageView.getContext()).load(Uri.fromFile(new File(filePath))).priority(Priority.IMMEDIATE).centerCrop().into(imageView);

    }
}
