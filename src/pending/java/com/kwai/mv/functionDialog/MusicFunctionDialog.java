package com.kwai.mv.functionDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.StringRes;
import app.res.ViewIds;
import app.listener.ConfirmMusicListener;
import app.listener.RemoveMusicListener;
import app.listener.ResetMusicListener;
import app.listener.ShowMusicDialogListener;
import app.listener.ToggleLyricListener;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.NonNull;

/**
 * Five items (none, music library, style, lyrics, clip), so the base class uses the more-than-four
 * layout.
 */
public class MusicFunctionDialog extends BaseFunctionDialog {
    public ObjectAnimator rotationAnimator;

    public MusicFunctionDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * These views are assigned in getItems() during the base constructor. They have no
     * initializers, so Java does not reset them afterwards.
     */
    public View clipView;
    public View lyricView;
    public View noneView;
    public MusicSelectionListener musicListener;

    /**
     * INVISIBLE keeps the item's space. The item is disabled while selected, so tapping it again
     * does nothing.
     */
    public void setNoneSelected(boolean selected) {
        if (noneView == null)
            return;
        noneView.findViewById(ViewIds.selector).setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        noneView.setEnabled(!selected);
    }

    @Override
    public List<View> getItems() {
        List<View> result = new ArrayList<>();

        LayoutInflater inflater = LayoutInflater.from(getContext());
        View itemView;

        // 无音乐
        itemView = noneView = inflater.inflate(LayoutIds.function_item, null, false);
        ((ImageView) itemView.findViewById(ViewIds.iv_icon)).setImageResource(DrawableIds.ic_none_edit_normal);
        ((TextView) itemView.findViewById(ViewIds.tv_text)).setText(StringRes.none);
        itemView.setOnClickListener(new ResetMusicListener(this));
        result.add(itemView);

        // 音乐库
        itemView = inflater.inflate(LayoutIds.function_item, null, false);
        ((ImageView) itemView.findViewById(ViewIds.iv_icon)).setImageResource(DrawableIds.ic_music_library_edit_normal);
        ((TextView) itemView.findViewById(ViewIds.tv_text)).setText(StringRes.music_library);
        itemView.setOnClickListener(new RemoveMusicListener(this));
        result.add(itemView);

        // 样式
        itemView = inflater.inflate(LayoutIds.function_item, null, false);
        ((ImageView) itemView.findViewById(ViewIds.iv_icon)).setImageResource(DrawableIds.ic_text_effect_edit_normal);
        ((TextView) itemView.findViewById(ViewIds.tv_text)).setText(StringRes.style);
        itemView.setOnClickListener(new ShowMusicDialogListener(this));
        result.add(itemView);

        // 显示/关闭歌词
        lyricView = inflater.inflate(LayoutIds.function_item, null, false);
        ((ImageView) lyricView.findViewById(ViewIds.iv_icon)).setImageResource(DrawableIds.ic_lyric_edit_normal);
        ((TextView) lyricView.findViewById(ViewIds.tv_text)).setText(StringRes.hide_lyrics);
        lyricView.setOnClickListener(new ToggleLyricListener(this));
        result.add(lyricView);

        // 裁剪
        clipView = inflater.inflate(LayoutIds.clip_function_item, null, false);
        // clipView is set just above. With null arguments this shows the placeholder icon and the
        // crop_music label.
        setClipInfo(null, null);
        clipView.setOnClickListener(new ConfirmMusicListener(this));
        result.add(clipView);

        return result;
    }

    /**
     * The clip item follows the lyric item's enabled state.
     */
    public void setLyricEnabled(boolean enabled) {
        setClipEnabled(enabled);
        if (lyricView != null) {
            lyricView.setEnabled(enabled);
            lyricView.findViewById(ViewIds.iv_icon).setEnabled(enabled);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Ending a running animator and dropping it lets the next setClipInfo() with an icon URL
        // start a fresh one.
        if (rotationAnimator != null && rotationAnimator.isRunning()) {
            rotationAnimator.end();
            rotationAnimator = null;
        }
    }

    public interface MusicSelectionListener {

    }

    /**
     * enabled only picks the label; yes decides whether the item can be tapped.
     */
    public void setLyricState(boolean enabled, boolean yes) {
        if (lyricView == null)
            return;
        TextView tvText = lyricView.findViewById(ViewIds.tv_text);
        if (enabled) {
            tvText.setText(StringRes.show_lyrics);
        } else {
            tvText.setText(StringRes.hide_lyrics);
        }
        lyricView.setEnabled(yes);
        lyricView.findViewById(ViewIds.iv_icon).setEnabled(yes);
    }

    public void setClipInfo(String musicName, String iconUrl) {
        // Returns early when called before clipView exists.
        if (clipView == null || getContext() == null)
            return;
        ImageView ivIcon = clipView.findViewById(ViewIds.iv_icon);
        ImageView ivMusic = clipView.findViewById(ViewIds.iv_icon_bg);

        // Only values starting with "http" in any case, which includes "https", load an image.
        // Anything else restores the placeholder and clears the image.
        if (TextUtils.isEmpty(iconUrl) || !iconUrl.toLowerCase().startsWith("http")) {
            ivIcon.setBackgroundResource(DrawableIds.common_round_bg);
            ivIcon.setImageResource(DrawableIds.ic_music_clip_normal);
            ivMusic.setImageDrawable(null);
        } else {
            ivIcon.setBackground(null);
            ivIcon.setImageResource(DrawableIds.mv_edit_btn_clip_have_music);

            RequestBuilder request = Glide.with(getContext()).asDrawable();
            request.load(iconUrl);
            ((RequestBuilder) request.circleCrop()).into(ivMusic);

            // A new rotation starts only when none is running, so repeated calls don't stack
            // animators on the same view.
            if(rotationAnimator == null || !rotationAnimator.isRunning()){
                rotationAnimator = ObjectAnimator.ofFloat(ivMusic, "rotation", 0.0f, 360.0f);
                // One full turn per 5000 ms, i.e. 72 degrees per second, repeating without pause.
                rotationAnimator.setDuration(5000);
                rotationAnimator.setInterpolator(new LinearInterpolator());
                rotationAnimator.setRepeatCount(ObjectAnimator.INFINITE);
                rotationAnimator.setRepeatMode(ObjectAnimator.RESTART);
                rotationAnimator.start();
            }
        }

        TextView tvText = clipView.findViewById(ViewIds.tv_text);
        // A null or empty name falls back to the crop_music label.
        if (!TextUtils.isEmpty(musicName)) {
            tvText.setText(musicName);
        } else {
            tvText.setText(StringRes.crop_music);
        }
    }

    public void setClipEnabled(boolean enabled) {
        if (clipView != null) {
            clipView.setEnabled(enabled);
            clipView.findViewById(ViewIds.iv_icon).setEnabled(enabled);
        }
    }
}
