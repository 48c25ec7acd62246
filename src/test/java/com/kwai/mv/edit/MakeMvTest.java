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
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.SlideUpFragment;
import app.factory2.UriRouter;
import app.v1.sticker.ProjectConfig;

import com.google.android.material.tabs.TabLayout;
import com.kwai.mv.R;
import com.kwai.mv.activity.MvEditActivity;
import com.kwai.mv.activity.MvEditPreStartActivity;
import com.kwai.mv.edit.completed.EditCompletedActivity;
import com.kwai.photoselector.SelectorActivity;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Making an MV from the router's /mvedit link against the stand-in server: the picker with the
 * photos of MediaStore, the editor's slots, preview, parts, export and the completed screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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

    final Application app = RuntimeEnvironment.getApplication();
    File red;
    File blue;

    Intent nextStarted(long ms) throws InterruptedException {
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null, ms);
        assertNotNull(next[0]);
        return next[0];
    }

    /** From the /mvedit link through the picker (two photos picked) to the loaded editor. */
    MvEditActivity openEditor() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        TestMediaStore.install();
        File photos = new File(app.getExternalFilesDir(null), "DCIM");
        red = new File(photos, "red.png");
        blue = new File(photos, "blue.png");
        TestMediaStore.addPhoto(app, photos, "red.png", Color.RED, "Camera");
        TestMediaStore.addPhoto(app, photos, "blue.png", Color.BLUE, "Camera");
        Uri link = Uri.parse("mvmaster://com.kwai/mvedit?templateId=101");
        Robolectric.buildActivity(MvEditPreStartActivity.class, UriRouter.INSTANCE.findHandler(link).createIntent(app, link)).setup();
        SelectorActivity selector = Robolectric.buildActivity(SelectorActivity.class, nextStarted(20000)).setup().get();
        RecyclerView grid = (RecyclerView) selector.albumFragment.getView();
        assertTrue(idleUntil(() -> grid.getChildCount() == 2, 3000));
        grid.getChildAt(0).performClick();
        grid.getChildAt(1).performClick();
        assertEquals("2/3", selector.photoNumberText.getText().toString());
        selector.nextButton.performClick();
        MvEditActivity edit = Robolectric.buildActivity(MvEditActivity.class, nextStarted(2000)).setup().get();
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
        assertEquals("com.kwai.mv.home.HomeActivity", nextStarted(2000).getComponent().getClassName());
        assertTrue(done.isFinishing());
    }
}
