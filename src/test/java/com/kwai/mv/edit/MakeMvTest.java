package com.kwai.mv.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.factory2.UriRouter;
import app.home.ResourceIds;
import app.profile.home.localvideo.LocalVideoFragment;
import app.v1.sticker.ProjectConfig;

import com.google.android.material.tabs.TabLayout;
import com.kwai.mv.R;
import com.kwai.mv.activity.MvEditActivity;
import com.kwai.mv.activity.MvEditPreStartActivity;
import com.kwai.mv.edit.completed.EditCompletedActivity;
import com.kwai.mv.home.HomeActivity;
import com.kwai.mv.wordffect.GarmeDorActivity;
import com.kwai.photoselector.SelectorActivity;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowView;
import org.robolectric.shadows.util.DataSource;

/**
 * Making an MV from the router's /mvedit link against the stand-in server: the picker with the
 * photos of MediaStore, the editor's slots, preview, parts, export and the completed screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class MakeMvTest {

    /** Idles the main looper while the app's threads and the server work, until done or ms passed. */
    static boolean idleUntil(BooleanSupplier done, long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        return true;
    }

    /** The list's row at index once the list has laid it out, as the user sees it. */
    static View child(RecyclerView list, int index) throws InterruptedException {
        assertTrue(idleUntil(() -> !list.hasPendingAdapterUpdates() && list.getChildCount() > index, 3000));
        return list.getChildAt(index);
    }

    final Application app = RuntimeEnvironment.getApplication();
    ActivityController<MvEditActivity> editor;

    /** The editor is closed after each test, so none stays on the event bus for the next. */
    @After
    public void closeEditor() {
        if (editor != null) {
            editor.pause().stop().destroy();
        }
    }
    File red;
    File blue;

    Intent nextStarted(long ms) throws InterruptedException {
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null, ms);
        assertNotNull(next[0]);
        return next[0];
    }

    MvEditActivity openEditor() throws Exception {
        return openEditor(101, "2/3");
    }

    /** From the /mvedit link through the picker (two photos picked) to the loaded editor. */
    MvEditActivity openEditor(long templateId, String picked) throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        TestMediaStore.install();
        File photos = new File(app.getExternalFilesDir(null), "DCIM");
        red = new File(photos, "red.png");
        blue = new File(photos, "blue.png");
        TestMediaStore.addPhoto(app, photos, "red.png", Color.RED, "Camera");
        TestMediaStore.addPhoto(app, photos, "blue.png", Color.BLUE, "Camera");
        Uri link = Uri.parse("mvmaster://com.kwai/mvedit?templateId=" + templateId);
        Robolectric.buildActivity(MvEditPreStartActivity.class, UriRouter.INSTANCE.findHandler(link).createIntent(app, link)).setup();
        SelectorActivity selector = Robolectric.buildActivity(SelectorActivity.class, nextStarted(20000)).setup().get();
        RecyclerView grid = (RecyclerView) selector.albumFragment.getView();
        child(grid, 0).performClick();
        child(grid, 1).performClick();
        assertEquals(picked, selector.photoNumberText.getText().toString());
        selector.nextButton.performClick();
        editor = Robolectric.buildActivity(MvEditActivity.class, nextStarted(2000)).setup();
        MvEditActivity edit = editor.get();
        assertTrue(idleUntil(() -> edit.loaded && edit.previewController.player != null
                && edit.previewController.player.isPlaying() && edit.previewController.progressBar.getProgress() > 0, 8000));
        return edit;
    }

    static String assetPath(MvEditActivity edit, String slot) {
        for (EditorSdk2.AnimatedSubAsset asset : edit.editConfig.editorProject.animatedSubAssets) {
            if (slot.equals(asset.externalAssetId)) {
                return asset.assetPath;
            }
        }
        return null;
    }

    @Test
    public void makeMvFromTemplateLink() throws Exception {
        MvEditActivity edit = openEditor();
        // Slots in the order picked (the newest photo first); the empty third slot borrows the first.
        assertEquals(3, edit.elementPanel.recyclerView.getAdapter().getItemCount());
        ProjectConfig[] clips = edit.editConfig.clips.toArray(new ProjectConfig[0]);
        assertEquals(blue, clips[0].projectFile);
        assertEquals(red, clips[1].projectFile);
        assertEquals(blue, clips[2].projectFile);
        // The preview's project shows the picked photos in their slots.
        assertEquals(blue.getPath(), assetPath(edit, "item_0"));
        assertEquals(red.getPath(), assetPath(edit, "item_1"));

        edit.exportButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment size = (DialogFragment) edit.getSupportFragmentManager().findFragmentByTag("export_size");
        size.getDialog().findViewById(R.id.positive_view).performClick();
        Intent completed = nextStarted(8000);
        File video = new File(edit.videoExporter.exportedCache.second);
        assertTrue(video.length() > 0);
        // The completed screen plays the result: Robolectric's player is told its length.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getPath()), new ShadowMediaPlayer.MediaInfo(3000, 0));

        EditCompletedActivity done = Robolectric.buildActivity(EditCompletedActivity.class, completed).setup().get();
        assertEquals(video, done.videoFile);
        RecyclerView share = done.findViewById(R.id.share_recycler_view);
        share.getChildAt(share.getChildCount() - 1).performClick();
        assertEquals(Intent.ACTION_CHOOSER, nextStarted(2000).getAction());
        done.findViewById(R.id.done_btn).performClick();
        Intent homeStart = nextStarted(2000);
        assertEquals("com.kwai.mv.home.HomeActivity", homeStart.getComponent().getClassName());
        assertTrue(done.isFinishing());

        // Mine lists the video made among its local videos.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, homeStart).setup().get();
        home.findViewById(ResourceIds.profile_tab_button).performClick();
        LocalVideoFragment[] local = new LocalVideoFragment[1];
        assertTrue(idleUntil(() -> (local[0] = localVideos(home)) != null && local[0].dataProvider.getItemCount() == 1, 5000));
        assertEquals(video.getPath(), local[0].dataProvider.items.get(0).videoUrl);
    }

    static LocalVideoFragment localVideos(HomeActivity home) {
        Fragment mine = home.getSupportFragmentManager().findFragmentById(ResourceIds.profile_container);
        return mine == null ? null : (LocalVideoFragment) mine.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof LocalVideoFragment).findFirst().orElse(null);
    }

    @Test
    public void textSlotTemplateKeepsBothPhotosAndItsTextRowOpensTheWordScreen() throws Exception {
        MvEditActivity edit = openEditor(150, "2/2");
        // Both photos in their slots beside the text (the template's item_2).
        assertEquals(3, edit.editConfig.clips.size());
        assertEquals(blue.getPath(), assetPath(edit, "item_0"));
        assertEquals(red.getPath(), assetPath(edit, "item_1"));
        ProjectConfig text = edit.editConfig.clips.get(0);
        assertTrue(text.hasTextSticker());
        assertEquals("item_2", text.name);

        // The text row, first, opens the word screen; its edited text comes back into the clip.
        GarmeDorActivity words = openWords(edit, "Hello");
        EditText input = words.findViewById(R.id.edit_words_input);
        // Its title bar shows the back and the confirm, each with a picture.
        for (int id : new int[]{R.id.prev_button, R.id.next_button}) {
            ImageView button = words.findViewById(id);
            assertTrue(button.isShown());
            assertNotNull(button.getDrawable());
        }
        input.setText("Hi");
        words.findViewById(R.id.next_button).performClick();
        assertTrue(idleUntil(() -> "Hi".equals(edit.editConfig.clips.get(0).sticker.text), 3000));
        // The preview's project takes the text drawn anew.
        String drawn = edit.editConfig.clips.get(0).thumbnailFile.getPath();
        assertTrue(idleUntil(() -> drawn.equals(assetPath(edit, "item_2")), 3000));

        // Opened again, the slot still takes the template text's five characters, and after an
        // empty confirm it takes text again.
        words = openWords(edit, "Hi");
        input = words.findViewById(R.id.edit_words_input);
        input.setText("Hello");
        assertEquals("Hello", input.getText().toString());
        input.setText("");
        words.findViewById(R.id.next_button).performClick();
        assertTrue(idleUntil(() -> "".equals(edit.editConfig.clips.get(0).sticker.text), 3000));
        words = openWords(edit, "");
        input = words.findViewById(R.id.edit_words_input);
        input.setText("Hey");
        assertEquals("Hey", input.getText().toString());
    }

    @Test
    public void wordScreenJoinsABlankLineIntoOneSpace() throws Exception {
        MvEditActivity edit = openEditor(150, "2/2");
        GarmeDorActivity words = openWords(edit, "Hello");
        ((EditText) words.findViewById(R.id.edit_words_input)).setText("H\n\ni");
        words.findViewById(R.id.next_button).performClick();
        assertTrue(idleUntil(() -> "H i".equals(edit.editConfig.clips.get(0).sticker.text), 3000));
    }

    /** The text row's word screen, its clips parceled as a device hands them over, showing text. */
    GarmeDorActivity openWords(MvEditActivity edit, String text) throws Exception {
        child(edit.elementPanel.recyclerView, 0).performClick();
        Parcel parcel = Parcel.obtain();
        nextStarted(2000).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        GarmeDorActivity words = Robolectric.buildActivity(GarmeDorActivity.class, Intent.CREATOR.createFromParcel(parcel)).setup().get();
        EditText input = words.findViewById(R.id.edit_words_input);
        assertTrue(idleUntil(() -> input.isAttachedToWindow() && text.equals(input.getText().toString()), 3000));
        return words;
    }

    @Test
    public void editorParts() throws Exception {
        // View animations run as on a device (the sheet's container leaves before its exit
        // animation draws).
        ShadowView.setUseRealViewAnimations(true);
        try {
            editorPartsWork();
        } finally {
            ShadowView.setUseRealViewAnimations(false);
        }
    }

    void editorPartsWork() throws Exception {
        MvEditActivity edit = openEditor();
        RecyclerView rows = edit.elementPanel.recyclerView;
        // Crop the first slot (the uCrop stand-in): its copy goes into the preview.
        child(rows, 0).performClick();
        ListView menu = ShadowDialog.getLatestDialog().findViewById(R.id.alert_dialog_list);
        menu.performItemClick(menu.getAdapter().getView(1, null, menu), 1, 1);
        Intent crop = shadowOf(edit).getNextStartedActivityForResult().intent;
        Activity cropper = Robolectric.buildActivity(UCropActivity.class, crop).setup().get();
        shadowOf(edit).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        File cropped = edit.editConfig.clips.get(0).thumbnailFile;
        assertTrue(cropped.length() > 0);
        assertTrue(idleUntil(() -> cropped.getPath().equals(assetPath(edit, "item_0")), 3000));

        // Replace the second slot's photo through the picker.
        child(rows, 1).performClick();
        menu = ShadowDialog.getLatestDialog().findViewById(R.id.alert_dialog_list);
        menu.performItemClick(menu.getAdapter().getView(0, null, menu), 0, 0);
        Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
        SelectorActivity picker = Robolectric.buildActivity(SelectorActivity.class, pick).setup().get();
        RecyclerView grid = (RecyclerView) picker.albumFragment.getView();
        child(grid, 0).performClick();
        picker.nextButton.performClick();
        shadowOf(edit).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertTrue(idleUntil(() -> blue.getPath().equals(assetPath(edit, "item_1")), 3000));
        // The other slots keep theirs: the first its crop.
        assertEquals(cropped.getPath(), assetPath(edit, "item_0"));

        // A mask, then one of the server's beauty filters, from the effect panel.
        edit.findViewById(R.id.cl_effect).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment panel = (DialogFragment) edit.getSupportFragmentManager().findFragmentByTag("effect_edit");
        RecyclerView masks = panel.getDialog().findViewById(R.id.recycler_view);
        child(masks, 1).performClick();
        // The mask's video is downloaded first, then joins the preview's project.
        assertTrue(idleUntil(() -> assetPath(edit, "mask_video_id_301") != null, 3000));
        assertTrue(new File(assetPath(edit, "mask_video_id_301")).length() > 0);
        ((TabLayout) panel.getDialog().findViewById(R.id.tab_layout)).getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView filters = panel.getChildFragmentManager().findFragmentByTag("page_filter").getView().findViewById(R.id.recycler_view);
        child(filters, 1).performClick();
        assertTrue(idleUntil(() -> edit.editConfig.cachePath != null, 3000));
        panel.getDialog().findViewById(R.id.down_arrow_btn).performClick();

        // The watermark chooser sets the one picked.
        edit.findViewById(R.id.water_mark_view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView marks = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_recycler);
        child(marks, 1).performClick();
        assertTrue(idleUntil(() -> edit.editConfig.effectConfig != null, 3000));

        // The visualizer sheet: back closes it and the editor stays; back again asks to leave.
        edit.findViewById(R.id.cl_music_effect).performClick();
        assertTrue(idleUntil(() -> edit.findViewById(R.id.down_arrow_view) != null, 2000));
        edit.onBackPressed();
        assertTrue(idleUntil(() -> edit.findViewById(R.id.down_arrow_view) == null, 2000));
        assertNull(edit.getSupportFragmentManager().findFragmentByTag("edit_confirm"));
        assertFalse(edit.isFinishing());
        edit.onBackPressed();
        assertTrue(idleUntil(() -> edit.getSupportFragmentManager().findFragmentByTag("edit_confirm") != null, 2000));
    }
}
