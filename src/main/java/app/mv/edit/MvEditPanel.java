/*
 * Drives the music and quote controls of the MV editor screen: it wires click handlers on the
 * music and quote views, opens list dialogs and function dialogs, and turns either a picked quote
 * or timed lyric lines into subtitle effect configs for the edit view. Quote text goes through
 * applyQuote, which cuts it into clips and calls buildSubtitleEffects. Lyric lines and clearing go
 * through applySubtitles, which shifts each line by the music start offset. The shared MvEditState
 * carries the music, duration, video size, start offset, lyric flag and recorder items, and the
 * handlers read it directly, with only the music icon handler guarding against null. The
 * panelReady flag pairs openTypefaceDialog with onCancel so that dismissing that dialog does not
 * resume playback.
 */
package app.mv.edit;

import app.res.AppContext;
import app.mv.R;
import app.mv.model.MvData;
import app.listener.ActionCallback;
import app.music.lyric.LyricSubtitleBuilder;
import app.log.EventTracker;
import app.editor.stats.EditorStats;
import app.network.retrofit.SchedulerProvider;
import app.network.error.ErrorReporter;
import app.network.response.ApiResponse;
import app.network.response.ListResponse;
import app.api.service.ApiServices;
import app.music.page.MusicPageService;
import app.music.launcher.MusicActivityLauncher;
import app.ui.dialog.AlertListDialog;
import app.media2.AppUtils;
import app.util2.ServiceLocator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.kwai.mv.activity.MvEditActivity;
import com.kwai.mv.activity.QuoteChooseActivity;
import com.kwai.mv.dialog.MusicClipDialog;
import com.kwai.mv.functionDialog.MusicFunctionDialog;
import com.kwai.mv.functionDialog.QuoteFunctionDialog;
import com.kwai.mv.functionDialog.TypefaceFunctionDialog;
import com.braderia.gifshow.bean.Quote;
import com.braderia.gifshow.bean.RecorderItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.wysaid.nativePort.CGESubTitleEffect;
import org.wysaid.nativePort.CGESubTitleEffect.EffectConfig;
import org.wysaid.nativePort.CGESubTitleEffect.EffectType;

import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public class MvEditPanel implements ActionCallback {

    public MvEditActivity activity;
    public MvEditView editCallback;
    public ConstraintLayout musicButton;
    public ConstraintLayout quoteButton;
    public ImageView musicIcon;
    public TextView musicLabel;
    public ImageView quoteIcon;
    public MvEditState editorState;
    /**
     * Splits the quote's lines into timed display lines through buildClips in applyQuote.
     */
    public MusicRepository effectStyle = new MusicRepository();
    /**
     * Handle of the random quote request; pickRandomQuote checks it to drop repeat taps while a
     * request is still live.
     */
    public Disposable quoteRequest;
    /**
     * Lines built for the current quote; applySubtitles sets it to null when lyrics or a clear
     * replace the quote.
     */
    public List<LyricSubtitleBuilder.DisplayLine> subtitleItems;
    public MvData project;

    /**
     * Position selected in the quote dialog; applyQuote stores the caller's index and
     * applySubtitles resets it to 0.
     */
    public int quoteIndex;
    public Quote quote;
    /**
     * Starts true so a plain onCancel resumes playback; openTypefaceDialog clears it for exactly
     * one cancel.
     */
    public boolean panelReady = true;
    /**
     * Seed passed to getRandomQuotes; replaced by the mapped value for the project's library
     * category when the mapping has one, and kept across calls.
     */
    public long quoteSeed = 708L;
    public Dialog activeDialog;
    public MusicFunctionDialog musicDialog;
    public QuoteFunctionDialog quoteDialog;
    public TypefaceFunctionDialog typefaceDialog;
    /**
     * Style stamped on every built subtitle config; NONE until the typeface dialog picks another.
     */
    public CGESubTitleEffect.EffectType effectType = CGESubTitleEffect.EffectType.NONE;

    public MvEditPanel(MvEditActivity activity, MvEditView callback, MvData project) {
        this.activity = activity;
        this.editCallback = callback;

        // These lookups run once, so the activity's layout must already be set, since every
        // handler below dereferences the results.
        musicIcon = activity.findViewById(R.id.music_icon);
        musicLabel = activity.findViewById(R.id.tv_music);
        quoteIcon = activity.findViewById(R.id.iv_written_words);
        musicButton = activity.findViewById(R.id.cl_music);
        quoteButton = activity.findViewById(R.id.cl_quote);

        this.project = project;

        // Shared by the icon and the label so both open the same menu; with no music yet, the tap
        // goes straight to the music picker instead of a menu.
        View.OnClickListener musicIconAction = (v) -> {
            MvEditState state = this.editorState;
            if (state == null) {
                return;
            }
            if (state.music == null) {
                EditorStats.reportChangeMusicClick();
                openMusicPicker();
                return;
            }

            List<AlertListDialog.DialogItem> items = new LinkedList<>();
            MvEditState editState = this.editorState;
            // The menu is built only when music is set and duration is nonzero, otherwise the tap
            // does nothing; the trim entry appears only when duration is below the track's
            // mDuration, e.g. 15 against 200 offers it, equal values do not.
            if (editState.music != null && editState.duration != 0) {
                if (editState.duration < editState.music.mDuration) {
                    items.add(new AlertListDialog.DialogItem(AppContext.get(), R.string.music_trim_repick));
                }
                items.add(new AlertListDialog.DialogItem(AppContext.get(), R.string.record_change_music));
                if (!TextUtils.isEmpty(this.editorState.music.mLyricPath)) {
                    // Lyric subtitles are rebuilt on clip change only while lyricsShown is set, and
                    // applyQuote clears it, so the offered entry follows that flag.
                    if (!this.editorState.lyricsShown) {
                        items.add(new AlertListDialog.DialogItem(AppContext.get(), R.string.show_lyrics));
                    } else {
                        items.add(new AlertListDialog.DialogItem(AppContext.get(), R.string.hide_lyrics));
                    }
                }
                items.add(new AlertListDialog.DialogItem(AppContext.get(), R.string.restore_default_music));

                // Item clicks go to MusicOptionClickListener and cancel goes to
                // MusicPickCancelListener, each given this panel.
                MusicOptionClickListener listener = new MusicOptionClickListener(this);
                AlertListDialog dialog = new AlertListDialog(this.activity);
                dialog.setOnCancelListener(new MusicPickCancelListener(this));
                dialog.items.addAll(items);
                dialog.itemClickListener = listener;
                activeDialog = dialog.create();
                editCallback.releasePlayer();
            }
        };

        musicIcon.setOnClickListener(musicIconAction);
        musicLabel.setOnClickListener(musicIconAction);

        quoteIcon.setOnClickListener(v -> {
            List<AlertListDialog.DialogItem> items = new LinkedList<>();
            items.add(new AlertListDialog.DialogItem(AppContext.get(), R.string.random_quote));
            items.add(new AlertListDialog.DialogItem(AppContext.get(), R.string.choose_quote));
            // Clear is offered only when the current quote has a nonzero id; a null quote counts
            // as id 0.
            long id = this.quote == null ? 0 : this.quote.mId;
            if (id != 0) {
                items.add(new AlertListDialog.DialogItem(AppContext.get(), R.string.clear));
            }

            // which is matched against the string resource ids the items were built from, so each
            // branch answers the entry with that label.
            DialogInterface.OnClickListener listener = (dialog, which) -> {
                if (which == R.string.random_quote) {
                    pickRandomQuote();
                    editCallback.pausePlayback();
                    EventTracker.reportRandomQuote();
                } else if (which == R.string.choose_quote) {
                    // Request code 14 tells this pick apart in the activity's result callback; the
                    // current quote, possibly null, goes along as the QUOTE extra.
                    activity.startActivityForResult(new Intent(activity, QuoteChooseActivity.class)
                            .putExtra("QUOTE", quote), 14);
                    EventTracker.reportChooseQuote();
                } else if (which == R.string.clear) {
                    // Clearing runs applySubtitles on an empty list, which drops the quote, its
                    // recorder items and all subtitle effects, and then both quote ids are zeroed.
                    applySubtitles(new ArrayList<>());
                    editorState.quoteId = 0;
                    this.project.quoteCategoryId = 0;
                    editCallback.onExportDone();
                    editCallback.pausePlayback();
                    EventTracker.reportDeleteQuote();
                }
            };

            AlertListDialog dialog = new AlertListDialog(this.activity);
            dialog.setOnCancelListener(new MusicDialogCancelListener(this));
            dialog.items.addAll(items);
            dialog.itemClickListener = listener;
            activeDialog = dialog.create();
            editCallback.releasePlayer();

            EventTracker.reportQuote();
        });

        musicButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMusicMenu();
            }
        });
        quoteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The quote dialog is created once and reused; a tap while it is showing only
                // reports the event.
                if (quoteDialog == null) {
                    quoteDialog = new QuoteFunctionDialog(activity);
                }
                if (!quoteDialog.isShowing()) {
                    quoteDialog.setSelectedIndex(quoteIndex);
                    // This panel receives the dialog's onCancel and onConfirm, so cancelling
                    // resumes the playback that is paused below.
                    quoteDialog.listener = MvEditPanel.this;
                    quoteDialog.quoteListener = new QuoteDialogListener(MvEditPanel.this);
                    quoteDialog.show();
                    editCallback.setPlaying(false);
                }
                EventTracker.reportQuote();
            }
        });
    }

    /**
     * Static forwarders for callers that hold a panel reference.
     */
    public static void showTypefaceDialog(MvEditPanel panel) {
        panel.openTypefaceDialog();
    }

    public static void showMusicPicker(MvEditPanel panel) {
        panel.openMusicPicker();
    }

    //各种状态的设置
    public void disableControls() {
        // disableControls and enableControls mirror each other: each view switched here, including
        // the two choose icons found inside the buttons, is switched back there, along with the
        // music icon image and the label color.
        quoteIcon.setEnabled(false);
        musicLabel.setTextColor(Color.parseColor("#4cffffff"));
        musicLabel.setEnabled(false);
        musicIcon.setEnabled(false);
        musicIcon.setImageResource(R.drawable.mv_icon_music_no);
        musicButton.setEnabled(false);
        View musicChooseIcon = musicButton.findViewById(R.id.iv_choose_music);
        musicChooseIcon.setEnabled(false);
        quoteButton.setEnabled(false);
        View quoteChooseIcon = quoteButton.findViewById(R.id.iv_choose_quote);
        quoteChooseIcon.setEnabled(false);
    }

    //各种状态的设置
    public void enableControls() {
        quoteIcon.setEnabled(true);
        musicLabel.setTextColor(Color.parseColor("#ffffffff"));
        musicLabel.setEnabled(true);
        musicIcon.setEnabled(true);
        musicIcon.setImageResource(R.drawable.mv_icon_music_normal);
        musicButton.setEnabled(true);
        View musicChooseIcon = musicButton.findViewById(R.id.iv_choose_music);
        musicChooseIcon.setEnabled(true);
        quoteButton.setEnabled(true);
        View quoteChooseIcon = quoteButton.findViewById(R.id.iv_choose_quote);
        quoteChooseIcon.setEnabled(true);
    }

    public final int maxSubtitleWidth() {
        // A width of 0 or less falls back to 540, so the limit is 90% of the width: 720 gives 648,
        // and an unknown width gives 486.
        int videoWidth = editorState.videoWidth > 0 ? editorState.videoWidth : 540;
        return (int) (videoWidth * 0.9);
    }

    // 随机获取一个艺术字
    @SuppressLint("CheckResult")
    public final void pickRandomQuote() {
        Disposable quoteRequest = this.quoteRequest;
        // While the previous request is not disposed, the call returns without starting
        // another, so repeated taps do not stack requests.
        if (quoteRequest != null && !quoteRequest.isDisposed()) {
            return;
        }

        // A failed mapping call becomes an empty map, so the chain still fetches quotes with the
        // current seed.
        this.quoteRequest = ApiServices.INSTANCE.getMasterApiService().getTextMapping()
                .onErrorReturn(throwable -> {
                    ApiResponse<HashMap<String, Long>> result = new ApiResponse<>();
                    result.setData(new HashMap<>());
                    return result;
                })
                .flatMap((Function<ApiResponse<HashMap<String, Long>>, ObservableSource<ListResponse<Quote>>>) response -> {
                    HashMap<String, Long> data = response.getData();
                    if (data != null && project != null) {
                        // Mapping keys are category ids written as strings; a match overwrites
                        // quoteSeed, which then stays for later calls even when a later mapping
                        // lacks the key.
                        Long seed = data.get("" + project.libraryCategoryId);
                        if (seed != null) {
                            quoteSeed = seed;
                        }
                    }
                    return ApiServices.INSTANCE.getMasterApiService().getRandomQuotes(quoteSeed, 0L, 20);
                })
                .observeOn(SchedulerProvider.mainScheduler)
                .subscribe(listApiResponse -> {
                    // One quote is picked from the returned items and nothing changes if none
                    // comes back; index 1 becomes the selected position in the quote dialog.
                    Quote pickRandom = AppUtils.pickRandom(listApiResponse.getItems());
                    if (pickRandom != null) {
                        editorState.quoteId = pickRandom.mId;
                        project.quoteCategoryId = quoteSeed;
                        applyQuote(pickRandom, 1);
                    }
                }, new ErrorReporter());
    }

    // 弹出音乐选择片段的窗口
    public final void showMusicMenu() {

        // Same fallback as the music icon: with no music the picker opens instead of the dialog.
        if (editorState.music == null) {
            EditorStats.reportChangeMusicClick();
            openMusicPicker();
            return;
        }
        // Created once and reused; a tap while it is showing does nothing.
        if (musicDialog == null) {
            musicDialog = new MusicFunctionDialog(activity);
        }
        if (musicDialog.isShowing()) {
            return;
        }
        musicDialog.setClipInfo(editorState.music.mName, editorState.music.mCoverUrl);
        // The clip entry is enabled only when the edit is shorter than the track.
        musicDialog.setClipEnabled(editorState.duration < editorState.music.mDuration);
        musicDialog.setNoneSelected(editorState.music == null);
        // The first argument is true while lyrics are hidden, the second tells whether the track
        // has a lyric file.
        musicDialog.setLyricState(!editorState.lyricsShown, !TextUtils.isEmpty(editorState.music.mLyricPath));
        musicDialog.listener = this;
        // The music listener's onConfirm opens the clip picker; this panel's onCancel resumes the
        // playback paused below.
        musicDialog.musicListener = new PanelMusicListener(this);

        musicDialog.show();
        editCallback.setPlaying(false);
    }

    public void refreshSubtitles() {
        editCallback.setSubtitleEffects((List<EffectConfig>) null);
    }

    // 弹出字体样式选择窗口
    public final void openTypefaceDialog() {
        EventTracker.reportClickTextStyle();

        if (typefaceDialog == null) {
            this.typefaceDialog = new TypefaceFunctionDialog(activity);
            this.typefaceDialog.setListener(new TypefaceFunctionDialog.OnEffectSelectedListener() {

                @Override
                public void onEffectSelected(TypefaceFunctionDialog.EffectItem item) {
                    // Null or a repeat of the current type is ignored, so reselecting the same
                    // style posts no rebuild.
                    if (item == null || effectType == item.effectType) {
                        return;
                    }
                    editorState.textStyleId = item.id;
                    effectType = item.effectType;
                    // The rebuild is posted to the edit view as a SubtitleApplyTask instead of
                    // running inside the dialog callback.
                    editCallback.postTask(new SubtitleApplyTask(MvEditPanel.this));
                }
            });
        }

        if (typefaceDialog.isShowing()) {
            return;
        }
        // The typeface dialog does not pause playback, so this makes its next onCancel only reset
        // the flag instead of resuming play.
        panelReady = false;
        // Preselects the style currently in use.
        typefaceDialog.setSelectedEffect(this.effectType);
        typefaceDialog.show();
    }

    //打开音乐选择界面
    public final void openMusicPicker() {
        ((MusicActivityLauncher) ServiceLocator.get(MusicPageService.class))
                .launch(activity, 13);
    }

    public void setSubtitleItems(List<LyricSubtitleBuilder.DisplayLine> items) {
        // The incoming lyric lines are in music time; applySubtitles offsets them before
        // onExportDone notifies the view.
        applySubtitles(items);
        editCallback.onExportDone();
    }

    public void buildSubtitleEffects(List<LyricSubtitleBuilder.DisplayLine> lines) {
        List<EffectConfig> newEffects = new ArrayList<>();
        // The asset folder is resolved once per call and shared by all configs.
        String assetDir = new File(AppContext.get().getDir("subtitle_effect", 0), "subtitle_effect").getAbsolutePath();
        // Quote clips are timed from the start of the edit, so unlike applySubtitles start times
        // are not shifted, and quote, recorder items and quoteIndex are left for applyQuote to
        // set.
        for (int i = 0; i < lines.size(); i++) {
            LyricSubtitleBuilder.DisplayLine line = lines.get(i);
            float duration = line.endTime - line.startTime;
            EffectConfig effect = new CGESubTitleEffect.EffectConfig();
            effect.text = line.wrappedText.toString();
            effect.assetDir = assetDir;
            effect.textSize = line.textSize;
            effect.fakeBoldText = true;
            effect.type = this.effectType;
            effect.canvasWidth = this.editorState.videoWidth;
            effect.canvasHeight = this.editorState.videoHeight;
            effect.startTime = line.startTime;
            // A line whose end is not after its start gets no duration or fades; see
            // applyDuration.
            applyDuration(effect, duration);
            applyEffectStyle(effect, this.effectType);
            newEffects.add(effect);
        }
        editCallback.setSubtitleEffects(newEffects);
    }

    @Override
    public void onCancel() {
        // When the flag is set, a dismissed dialog resumes playback; a false flag, which only
        // openTypefaceDialog sets, is used up once and restored so later cancels resume again.
        if (panelReady) {
            editCallback.setPlaying(true);
        } else {
            panelReady = true;
        }
    }

    @SuppressLint("CheckResult")
    public void applyQuote(Quote quote, int index) {
        // Null quotes and quotes with empty text are ignored, leaving subtitles and index
        // unchanged.
        if (quote == null || TextUtils.isEmpty(quote.mText)) {
            return;
        }

        quoteIndex = index;
        if (quoteDialog != null) {
            quoteDialog.setSelectedIndex(index);
        }
        setQuoteRecorders(quote);
        // Turning the lyric flag off stops clip changes from rebuilding lyrics over the quote and
        // makes the music menu offer Show lyrics again.
        editorState.lyricsShown = false;
        // Each newline-separated part of the text becomes one input line, e.g. "a\nb" gives two,
        // spread by buildClips over the edit duration within the width limit.
        subtitleItems = effectStyle.buildClips(Arrays.asList(quote.mText.split("\n")),
                editorState.duration, maxSubtitleWidth());
        buildSubtitleEffects(subtitleItems);
        editCallback.showProgress();
        editCallback.onExportDone();
        // The quote is stored only after its effects are set; from then on the quote menu offers
        // Clear when its id is nonzero.
        this.quote = quote;
    }

    public void applySubtitles(List<LyricSubtitleBuilder.DisplayLine> lines) {
        // Lyrics and clearing both replace the quote, so the quote, its recorder items and its
        // built lines are dropped first.
        setQuoteRecorders(null);
        quote = null;
        subtitleItems = null;
        editCallback.showProgress();

        List<EffectConfig> newEffects = new ArrayList<>();
        String assetDir = new File(AppContext.get().getDir("subtitle_effect", 0), "subtitle_effect").getAbsolutePath();
        // One config is built per line, and the full list goes to the view only when the lines run
        // out; an empty list yields an empty effect list and removes all subtitles.
        int i = 0;
        while (true) {
            if (i < lines.size()) {
                LyricSubtitleBuilder.DisplayLine line = lines.get(i);
                float duration = (float) (line.endTime - line.startTime);
                EffectConfig config = new CGESubTitleEffect.EffectConfig();
                config.text = line.wrappedText.toString();
                config.assetDir = assetDir;
                config.textSize = line.textSize;
                config.fakeBoldText = true;
                config.type = effectType;
                config.canvasWidth = editorState.videoWidth;
                config.canvasHeight = editorState.videoHeight;
                // Lines are in music time, so the start offset is subtracted: a line at 12000 with
                // positionMs 10000 starts at 2000 in the edit, and lines before the offset get
                // negative starts.
                config.startTime = line.startTime - editorState.positionMs;
                applyDuration(config, duration);
                applyEffectStyle(config, effectType);
                newEffects.add(config);
                i++;
            } else {
                editCallback.setSubtitleEffects(newEffects);
                // The quote dialog's selection returns to position 0 along with the field.
                quoteIndex = 0;
                if (quoteDialog != null) {
                    quoteDialog.setSelectedIndex(quoteIndex);
                }
                return;
            }
        }
    }

    public final void applyEffectStyle(EffectConfig config, EffectType effectType) {
        if (effectType == null || config == null) {
            return;
        }
        // RANDOM gets dark text on a solid colored box; every other type, NONE included, gets
        // white text on a fully transparent background.
        if (effectType == EffectType.RANDOM) {
            config.textColor = "#3a3a3e";
            config.textBackgroundColor = "#ebb406";
        } else {
            config.textColor = "#ffffff";
            config.textBackgroundColor = "#00000000";
        }
    }

    public final void applyDuration(EffectConfig config, float duration) {
        // Null configs and spans of zero or less are left untouched, keeping whatever duration and
        // fades the config already had.
        if (config == null || duration <= 0) {
            return;
        }
        config.duration = duration;
        // Short spans fade for a sixth of their length at each end, e.g. 1200 gives 200 in and 200
        // out; from 2000 on both fades are fixed at 1100, so 6000 leaves 3800 fully shown.
        if (duration < 2000.0f) {
            config.fadeOutTime = duration / 6.0f;
            config.fadeInTime = config.fadeOutTime;
            return;
        }
        config.fadeInTime = 1100.0f;
        config.fadeOutTime = 1100.0f;
    }

    public final void setQuoteRecorders(Quote quote) {
        // The list is always emptied first, so a null quote or one without recorder items leaves
        // it empty instead of keeping the previous quote's items.
        editorState.recorderItems.clear();
        if (quote != null) {
            List<RecorderItem> records = quote.recorderItems;
            if (records != null && !records.isEmpty()) {
                editorState.recorderItems.addAll(quote.recorderItems);
            }
        }
    }

    @Override
    public void onConfirm() {
        // Confirming a function dialog asks the edit view to refresh its preview; unlike onCancel,
        // this leaves panelReady as it is.
        editCallback.refreshPreview();
    }

    /**
     * The music dialog's listener; its clip entry opens the clip picker for the current music.
     */
    public class PanelMusicListener implements MusicFunctionDialog.MusicSelectionListener {
        public final MvEditPanel outer;

        public PanelMusicListener(MvEditPanel outer) {
            this.outer = outer;
        }

        public void onConfirm() {
            // The clip picker starts from the current offset with the duration times 1000 as an
            // int span, e.g. positionMs 5000 and duration 15 give 15000 from 5000.
            MusicClipDialog musicClipDialog = new MusicClipDialog(activity,
                    activity.getLifecycle(),
                    new MusicClipDialog.ClipInfo(editorState.positionMs,
                            (int) (editorState.duration * 1000),
                            editorState.music),
                    new MusicClipDialog.ClipCallback() {
                        @Override
                        @SuppressLint("CheckResult")
                        public void onClipSelected(MusicClipDialog.ClipInfo value) {
                            // The new offset is stored before anything is rebuilt, since both the
                            // lyric window below and applySubtitles read it.
                            editorState.positionMs = value.startMs;
                            editCallback.showProgress();
                            editCallback.onExportDone();
                            editCallback.pausePlayback();
                            // Lyrics are rebuilt only while shown, for the window from the new
                            // start to start plus duration times 1000, e.g. 5000 to 20000 for
                            // duration 15; parsing runs on the io scheduler and the result is
                            // applied on the main thread.
                            if (editorState.lyricsShown) {
                                new LyricSubtitleBuilder(editorState.music,
                                        editorState.music.mLyricPath,
                                        editorState.positionMs,
                                        (long) (editorState.positionMs
                                                + editorState.duration * 1000),
                                        maxSubtitleWidth())
                                        .build()
                                        .subscribeOn(SchedulerProvider.ioScheduler)
                                        .observeOn(SchedulerProvider.mainScheduler)
                                        .subscribe(new Consumer() {

                                            @Override
                                            public void accept(Object lines) {
                                                // applySubtitles subtracts the same positionMs, so
                                                // the start of the window maps to time 0 of the
                                                // edit.
                                                applySubtitles((List) lines);
                                                editCallback.onExportDone();
                                            }
                                        });
                            }
                        }
                    });
            musicClipDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    // Cancelling pauses instead of resuming and leaves the start offset unchanged.
                    editCallback.pausePlayback();
                }
            });
            musicClipDialog.show();
            // The clip dialog becomes the active dialog, and the event is reported with the
            // project's music category before the player is released.
            activeDialog = musicClipDialog;
            EditorStats.reportMusicClip(editorState.music, project.musicCategoryId);
            editCallback.releasePlayer();
            }
    }
}
