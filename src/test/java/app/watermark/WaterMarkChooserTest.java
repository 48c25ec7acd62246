/*
 * Drives the video editor to check the watermark chooser end to end. The editor starts with a
 * template, waits for the watermark list to arrive over the network and applies the default
 * watermark. The test then opens the chooser dialog from the watermark view and taps its third
 * row. It waits until the editor's effect config carries that watermark's id. Finally it checks
 * that the config's label names a decoded bitmap of the watermark's own width and height, and that
 * left holds that width as a fraction of the preview width.
 */
package app.watermark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import a.a.a.a.export.RectInfo;
import app.model.MvTemplate;
import app.network.NetworkCoreTest;
import app.res.ViewIds;

import com.braderia.gifshow.bean.WaterMarkInfo;
import com.kwai.mv.activity.MvEditActivity;
import com.kwai.mv.edit.watermark.WaterMarkHelper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WaterMarkChooserTest {

    @Test
    public void editorChooserAppliesTheChosenWatermarkAsASnapshotOfItsSize() throws Exception {
        MvTemplate template = new MvTemplate();
        template.templateId = 7;
        template.width = 720;
        template.height = 1280;
        MvEditActivity editor = Robolectric.buildActivity(MvEditActivity.class,
                new Intent().putExtra("key_mv_template", template)).setup().get();
        // The start loads the watermarks from the server.
        NetworkCoreTest.await(() -> WaterMarkManager.instance.watermarks.size() > 2);
        // What the editor does once its template has loaded: the default watermark goes on.
        editor.waterMarkHelper.setupWaterMarkView();
        // Applying the watermark is asynchronous, so the test polls until a config exists; kind 0
        // is then the default watermark that went on first.
        NetworkCoreTest.await(() -> editor.editConfig.effectConfig != null);
        assertEquals(0, editor.editConfig.effectConfig.kind);

        // performClick returns true only when a click listener handled the tap, so this also
        // checks that the view is wired to open the chooser.
        assertTrue(editor.findViewById(ViewIds.water_mark_view).performClick());
        Dialog chooser = ShadowDialog.getLatestDialog();
        assertTrue(chooser.isShowing());
        RecyclerView list = chooser.findViewById(ViewIds.dialog_recycler);
        // The dialog's list lays out its rows on the main looper; without idling,
        // findViewByPosition(2) would have no view to return.
        idle();
        assertTrue(list.getLayoutManager().findViewByPosition(2).performClick());
        // Row 2 is matched with index 2 of the manager's list, which the first wait made sure
        // exists by asking for more than two entries.
        WaterMarkInfo chosen = WaterMarkManager.instance.watermarks.get(2);
        NetworkCoreTest.await(() -> editor.editConfig.effectConfig.kind == chosen.mId);

        RectInfo applied = editor.editConfig.effectConfig;
        // label holds the path of the rendered watermark file, decoded here to show that the
        // snapshot keeps the watermark's size.
        Bitmap snapshot = BitmapFactory.decodeFile(applied.label);
        assertNotNull(snapshot);
        assertEquals(chosen.mWidth, snapshot.getWidth());
        assertEquals(chosen.mHeight, snapshot.getHeight());
        // left stores the width ratio: a 180-pixel watermark over a 720-pixel preview gives 0.25,
        // compared within 1e-4.
        assertEquals(chosen.mWidth / (float) WaterMarkHelper.getPreviewWidth(editor.waterMarkHelper), applied.left, 1e-4);
    }

    /**
     * Runs the main-looper tasks that fall due in the next 100 ms of simulated time.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
