/*
 * Checks the visualizer's audio analysis and its drawing geometry with small hand-built inputs.
 * Audio enters as bytes in an EffectSessionImpl buffer, which is wrapped in an
 * EffectSessionAdapter and an InternalDataProvider. SpectrumAnalyzer.update reads that provider
 * into its bands, frequencies and rms. The layout tests build a RenderContext of a given canvas
 * size through canvas(), then read bounds and points back from LayoutNode, SpacedLinearPath and
 * PolygonPath. The stroke test reads the quads that ZigzagStroke writes into the PathRenderer's
 * vertex array, 32 floats per quad.
 */
package app.draw.position;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import a.a.a.musiceffect.EffectSessionAdapter;
import a.a.a.musiceffect.EffectSessionImpl;

import android.graphics.PointF;
import android.graphics.RectF;

import app.effect.preset.WindPreset;
import app.particle.gl.PathRenderer;
import app.particle.gl.RenderContext;
import app.render.effect.LayoutNode;
import app.render.effect.TextMeasurer;
import app.visualizer.touch.PointerState;
import app.visualizer.touch.TouchPoint;

import audio.sample.SampleBuffer;

import avee.player.InternalDataProvider;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The spectrum bands, the layout of nodes on the canvas and the geometry of the strokes that the
 * presets draw with.
 */
@RunWith(RobolectricTestRunner.class)
public class VisualizerGeometryTest {

    /**
     * Feeds a 2048-sample sine at hz through the analyzer and returns the index of the loudest
     * band, the first one on ties. It also asserts that hz lies above the previous band's
     * frequency and below this band's plus 800 Hz. For that assert, a peak in band 0 would read
     * frequencies[-1] and fail.
     */
    private static int peakBand(double hz) {
        EffectSessionImpl session = new EffectSessionImpl();
        session.buffer = avee.player.AveeRendererTest.sine(hz, 2048);
        InternalDataProvider provider = new InternalDataProvider();
        provider.source = new EffectSessionAdapter(session);
        SpectrumAnalyzer analyzer = new SpectrumAnalyzer();
        analyzer.update(provider);
        float[] bands = analyzer.bands;
        int peak = 0;
        for (int i = 1; i < bands.length; i++) {
            if (bands[i] > bands[peak]) {
                peak = i;
            }
        }
        assertTrue(analyzer.frequencies[peak - 1] < hz && hz < analyzer.frequencies[peak] + 800);
        return peak;
    }

    @Test
    public void spectrumPeakFollowsTheToneAndSilenceIsFlat() {
        int low = peakBand(500);
        int mid = peakBand(2000);
        int high = peakBand(8000);
        // The peak band must rise with pitch across 500, 2000 and 8000 Hz.
        assertTrue(low < mid && mid < high);

        EffectSessionImpl silent = new EffectSessionImpl();
        // 4096 zero bytes of silence must give an rms of exactly zero and every band exactly zero,
        // since the delta is 0.
        silent.buffer = new byte[4096];
        InternalDataProvider provider = new InternalDataProvider();
        provider.source = new EffectSessionAdapter(silent);
        SpectrumAnalyzer analyzer = new SpectrumAnalyzer();
        analyzer.update(provider);
        assertEquals(0, analyzer.rms, 0);
        float[] zero = new float[analyzer.bandCount];
        assertArrayEquals(zero, analyzer.bands, 0);
    }

    @Test
    public void samplesKeepTheLowByteOfEachValue() {
        EffectSessionImpl session = new EffectSessionImpl();
        // One frame of 1000 (0x03E8) on both channels: 256 * 2000 / 65536 gives 7.
        session.buffer = new byte[]{(byte) 0xE8, 0x03, (byte) 0xE8, 0x03};
        InternalDataProvider provider = new InternalDataProvider();
        provider.source = new EffectSessionAdapter(session);
        // The quotient 7.8125 comes out as 7, so the value is truncated, not rounded.
        assertEquals(7, provider.fillSamples(new SampleBuffer(1)).samples[0]);
    }

    /**
     * A render context over an empty data provider, with only its canvas size set.
     */
    private static RenderContext canvas(int width, int height) {
        RenderContext rc = new RenderContext(new InternalDataProvider());
        rc.canvasWidth = width;
        rc.canvasHeight = height;
        return rc;
    }

    @Test
    public void layoutPlacesNodesByCanvasFractionsTextAndAudio() {
        TextMeasurer measurer = canvas(1080, 1920).renderState.pipeline;
        LayoutNode node = new LayoutNode() { };
        node.setAnchor(0.5f, 0.25f).setSize(0.5f, 0.25f);
        // Anchor and size are canvas fractions. The centre is at 540, 480 and the size is 540 by
        // 480, so the rect runs from 270 to 810 across and from 240 to 720 down.
        assertEquals(new RectF(270, 240, 810, 720), node.layoutBounds(measurer));

        // By the short side, a landscape canvas sizes the width by its height.
        node.widthByShortSide = true;
        // Half of the short side, 1080, gives 540.
        assertEquals(540, node.layoutBounds(canvas(1920, 1080).renderState.pipeline).width(), 0);
        node.widthByShortSide = false;

        // Audio grows the size by the averaged bands, at most by the size times the limit.
        SpectrumAnalyzer analyzer = new SpectrumAnalyzer();
        analyzer.smoothed = new float[64];
        Arrays.fill(analyzer.smoothed, 0.5f);
        measurer.setCallback(analyzer);
        node.setSizeSource(0.5f, 1f, 0, 1);
        // With every smoothed band at 0.5, the width of 540 grows by half to 810. At 5 the growth
        // stops at 540 more, giving 1080.
        assertEquals(810, node.layoutBounds(measurer).width(), 0);
        Arrays.fill(analyzer.smoothed, 5f);
        assertEquals(1080, node.layoutBounds(measurer).width(), 0);
        Arrays.fill(analyzer.smoothed, 16, 32, 1f);
        // With bands 16 to 31 at 1 and the rest at 5, group 1 of 4 reads exactly 1. That group is
        // bands 16 to 31, a quarter of the 64.
        assertEquals(1f, node.sampleSpectrum(measurer, 1, 4), 0);

        // A text source moves the position by its measured value: $rms is the renderer's scale.
        node.setSizeSource(0, 1f, 0, 0);
        node.positionSource = "$rms";
        node.positionSourceScaleX = 0.1f;
        measurer.scale = 2f;
        // $rms measures 2. Times 0.1 that is 0.2 of the 1080 width, 216, which added to the centre
        // 540 gives 756.
        assertEquals(756, node.layoutBounds(measurer).centerX(), 0);
    }

    @Test
    public void spacedLayoutCentresItsPointsInTheBounds() {
        SpacedLinearPath layout = new SpacedLinearPath();
        RectF bounds = new RectF(0, 0, 100, 10);
        PointF first = new PointF();
        PointF last = new PointF();
        layout.computePoints(0, 4, bounds, first, new PointF());
        layout.computePoints(3, 4, bounds, last, new PointF());
        // For four points across a width of 100, the first and last must average to its centre of
        // 50, so both ends have equal margins.
        assertEquals(50, (first.x + last.x) / 2, 1e-4);
    }

    @Test
    public void polygonLayoutTurnsByItsPhase() {
        PolygonPath layout = new PolygonPath();
        RectF bounds = new RectF(0, 0, 100, 100);
        PointF corner = new PointF();
        layout.computePoints(0, 3, bounds, corner, new PointF());
        // Corner 0 of a triangle sits at the top centre of the bounds.
        assertEquals(new PointF(50, 0), corner);

        // $rms measures 1 and the frame step is a quarter turn, so the first corner moves a
        // quarter turn round the centre.
        RenderContext rc = canvas(100, 100);
        rc.renderState.pipeline.scale = 1f;
        rc.offsetY = (float) (Math.PI / 2);
        layout.key = "$rms";
        // prepare must run after the key and offset are set, since it reads them before the points
        // are computed. A quarter turn round (50, 50) takes (50, 0) to (100, 50).
        layout.prepare(rc);
        layout.computePoints(0, 3, bounds, corner, new PointF());
        assertEquals(100, corner.x, 1e-3);
        assertEquals(50, corner.y, 1e-3);
    }

    @Test
    public void windParticlesSpawnWithTheirSizeOnBothAxes() {
        // SwayModifier is an inner class, so it needs a WindPreset instance.
        WindPreset.SwayModifier spawner = new WindPreset().new SwayModifier(0.5f);
        PointerState state = spawner.getTouchState();
        spawner.onTouch(canvas(360, 640), state, new PointF(), new PointF());
        TouchPoint particle = state.particles[0];
        assertTrue(particle.width >= 8 && particle.width <= 15);
        assertEquals(particle.width, particle.y, 0);
        // One touch spawns particle 0 with a width from 8 to 15, its y equal to that width and its
        // height 0.
        assertEquals(0, particle.height, 0);
    }

    @Test
    public void strokesDrawBarsAcrossTheBaselineInSegments() {
        RenderContext rc = canvas(360, 640);
        rc.renderState.loadResources(RuntimeEnvironment.getApplication().getResources());
        // The resources must be loaded and the state initialized before the drawer is read.
        rc.renderState.initialize();
        PathRenderer drawer = rc.renderState.drawer;
        ZigzagStroke stroke = new ZigzagStroke();
        PointF base = new PointF(100, 200);
        PointF normal = new PointF(0, 1);
        PointF up = new PointF(0, -1);

        // One quad, two stroke widths wide, from the baseline out to twice the half height.
        stroke.render(rc, 0, 3, 0, 12, 40, null, null, base, normal, up, 0xFFFF0000, 0xFF0000FF);
        assertEquals(1, drawer.count);
        // The bar is 5 wide, centred on x 100 (97.5 to 102.5), and runs along the normal from y
        // 200 to 224.
        assertCorners(drawer, 0, 97.5f, 224, 102.5f, 224, 97.5f, 200, 102.5f, 200);

        // Mirrored, the bar straddles the baseline; past the limit nothing is drawn.
        drawer.count = 0;
        stroke.mirror = true;
        stroke.limit = 1;
        stroke.render(rc, 0, 3, 0, 12, 40, null, null, base, normal, up, 0xFFFF0000, 0xFF0000FF);
        stroke.render(rc, 1, 3, 0, 12, 40, null, null, base, normal, up, 0xFFFF0000, 0xFF0000FF);
        assertEquals(1, drawer.count);
        // Mirroring extends the bar from 176 to 224 across y 200. With limit 1, index 1 draws
        // nothing, so the count stays at 1.
        assertCorners(drawer, 0, 97.5f, 224, 102.5f, 224, 97.5f, 176, 102.5f, 176);

        // In segments of 4 with equal gaps, fading from the end colour toward the start colour.
        drawer.count = 0;
        stroke.mirror = false;
        stroke.segmentLength = 4;
        stroke.render(rc, 0, 3, 0, 12, 40, null, null, base, normal, up, 0xFFFF0000, 0xFF0000FF);
        assertEquals(3, drawer.count);
        for (int k = 0; k < 3; k++) {
            float top = 200 + 8 * k;
            // Segments of 4 with equal gaps of 4 put the quads at 200, 208 and 216, each 4 tall.
            assertCorners(drawer, k, 97.5f, top, 102.5f, top, 97.5f, top + 4, 102.5f, top + 4);
            // Floats 4 and 6 of each quad's first corner step by a third per segment, one rising
            // from 0 and the other falling from 1.
            assertEquals(k / 3f, drawer.vertices[k * 32 + 4], 1e-6);
            assertEquals(1 - k / 3f, drawer.vertices[k * 32 + 6], 1e-6);
        }
    }

    /**
     * Each quad takes 32 floats, 8 per corner with x and y first. The xy pairs are checked in
     * corner order.
     */
    private static void assertCorners(PathRenderer drawer, int quad, float... xy) {
        for (int corner = 0; corner < 4; corner++) {
            assertEquals(xy[corner * 2], drawer.vertices[quad * 32 + corner * 8], 1e-4);
            assertEquals(xy[corner * 2 + 1], drawer.vertices[quad * 32 + corner * 8 + 1], 1e-4);
        }
    }
}
