/*
 * Drives the real editor activity under Robolectric through the music-effect sheet. It opens the
 * sheet, picks the second preset, and checks that the choice reaches both the edit config and the
 * project and that a filter built from that config creates its visualizer renderer. It then closes
 * the sheet, reopens it to find the scroll position and the mark kept, and finally starts an
 * export from the sheet. Clicks and animations only take effect once the main looper is advanced,
 * so each click is followed by idle().
 */
package a.a.a.musiceffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.download2.MvEditFilter;
import app.model.MvTemplate;

import com.kwai.mv.R;
import com.kwai.mv.activity.MvEditActivity;

import avee.player.AveePreset;
import avee.player.AveeRenderer;

import com.kwai.video.editorsdk2.ExternalFilterInitParams;
import com.kwai.video.editorsdk2.FilterFrameRequest;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowView;

/**
 * Robolectric runs the Android framework classes on the JVM, so the activity, its views and its
 * RecyclerView are real.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicEffectSheetTest {

    /**
     * View animations run as on a device: the sheet's container leaves the window before the
     * fragment's exit animation, which then never draws.
     */
    @Before
    public void realViewAnimations() {
        ShadowView.setUseRealViewAnimations(true);
    }

    @After
    public void shadowViewAnimations() {
        // The setting is static, so it is put back after each test to keep it from reaching later
        // tests in the same JVM.
        ShadowView.setUseRealViewAnimations(false);
    }

    @Test
    public void editorOpensSheetListsPresetsAndKeepsTheChoiceAndScroll() {
        MvTemplate template = new MvTemplate();
        template.templateId = 7;
        template.width = 720;
        template.height = 1280;
        Intent intent = new Intent().putExtra("key_mv_template", template);
        // setup() takes the activity through create, start and resume, so its views exist before
        // the first click.
        MvEditActivity editor = Robolectric.buildActivity(MvEditActivity.class, intent).setup().get();

        // performClick returns true only when a click listener ran, so each of these assertions
        // also checks that the control is wired.
        assertTrue(editor.findViewById(R.id.cl_music_effect).performClick());
        idle();
        RecyclerView list = sheetList(editor);
        assertEquals(MusicEffectPresets.INSTANCE.getPRESETS().size(), list.getAdapter().getItemCount());

        // findViewByPosition returns null for a row that is not laid out, so the second preset
        // must be on screen after the first idle().
        View second = list.getLayoutManager().findViewByPosition(1);
        assertTrue(second.performClick());
        idle();
        AveePreset.PresetType chosen = MusicEffectPresets.INSTANCE.getPRESETS().get(1).presetType;
        // The preset is stored by its enum name, and the same string is kept in both the exporter
        // config and the project.
        assertEquals(chosen.name(), editor.editConfig.exporter.musicDynamic);
        assertEquals(chosen.name(), editor.project.beatId);
        assertEquals(View.VISIBLE, second.findViewById(R.id.selected_view).getVisibility());

        // The preview's and the export's filter build the chosen preset's visualizer on their
        // first frame.
        MvEditFilter filter = new MvEditFilter(editor.editConfig, "ExportTaskListener", false);
        // The filter is built straight from the editor's config rather than taken from the editor.
        // The 360 px canvas width checked below comes from this 360x640 frame.
        filter.init(new ExternalFilterInitParams());
        filter.filterOriginalFrame(frame(360, 640, 0.5));
        AveeRenderer renderer = ((EffectSessionImpl) filter.mEffectController).mAveeRenderCore;
        assertNotNull(renderer);
        assertEquals(360, renderer.engine.canvasWidth);

        // The editor's controls stay hidden while the sheet covers them.
        assertEquals(View.INVISIBLE, editor.exportButton.getVisibility());
        // The offset read back may differ from the 120 px asked for if the list cannot scroll that
        // far. The editor's saved value, however, is compared with 120 itself.
        list.scrollBy(120, 0);
        int scrolled = list.computeHorizontalScrollOffset();
        assertTrue(editor.findViewById(R.id.down_arrow_view).performClick());
        idle();
        // Null here means the sheet's views have left the window.
        assertNull(editor.findViewById(R.id.down_arrow_view));
        assertEquals(View.VISIBLE, editor.exportButton.getVisibility());
        assertEquals(120, editor.musicEffectScrollX);

        // Opened again, the sheet is where it was left, with the chosen preset marked.
        assertTrue(editor.findViewById(R.id.cl_music_effect).performClick());
        idle();
        list = sheetList(editor);
        // The reopened list must come back to the offset measured before closing.
        assertEquals(scrolled, list.computeHorizontalScrollOffset());
        assertEquals(View.VISIBLE, list.getLayoutManager().findViewByPosition(1)
                .findViewById(R.id.selected_view).getVisibility());

        // Its export button starts the editor's export, which asks for the quality first.
        assertTrue(editor.findViewById(R.id.export_fake_view).performClick());
        idle();
        // Looks for the quality dialog by its "export_size" tag; the sheet must be gone by then.
        assertNotNull(editor.getSupportFragmentManager().findFragmentByTag("export_size"));
        assertNull(editor.findViewById(R.id.down_arrow_view));
    }

    /**
     * Builds a request holding a single frame of the given size and presentation time.
     */
    private static FilterFrameRequest frame(int width, int height, double pts) {
        EditorSdk2.ExternalFilterFrame frame = new EditorSdk2.ExternalFilterFrame();
        frame.width = width;
        frame.height = height;
        frame.originalPts = pts;
        EditorSdk2.ExternalFilterRequest request = new EditorSdk2.ExternalFilterRequest();
        request.frames = new EditorSdk2.ExternalFilterFrame[] {frame};
        return FilterFrameRequest.create(request, null, null, null);
    }

    private static void idle() {
        // Moves the main looper's clock on by one second and runs every task due in that time,
        // including animation frames.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static RecyclerView sheetList(MvEditActivity editor) {
        // Finds the sheet's list through the grandparent of its export button, so the lookup
        // depends on how the sheet's layout nests those views.
        return (RecyclerView) ((View) editor.findViewById(R.id.export_fake_view).getParent().getParent()).findViewById(R.id.recycler_view);
    }
}
