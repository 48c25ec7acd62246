/*
 * Builds a layered visualizer preset and returns it as a `GroupLayer` keyed by the preset-18 code.
 * It registers a bottom texture path under a name that a `BlurredArtLayer` then references. It
 * also adds a 27-band spectrum analyzer that drives a `MaskLayer`, a `DirectionalBlur` wrapping
 * one waveform, a touch-driven `ParticleEmitter`, and a second, sharp waveform. The two waveforms
 * share the same color keys, and the emitter's spawner takes colors from the shared palette. The
 * analyzer instance is also stored as the returned group's payload.
 */
package app.effect.preset;

import android.graphics.PointF;
import android.os.SystemClock;
import android.view.animation.LinearInterpolator;

import app.draw.position.KeyedDashStroke;
import app.draw.position.SpacedLinearPath;
import app.draw.position.SpectrumAnalyzer;
import avee.player.Effect;
import avee.player.AveePreset;
import app.geom.vector.Vector2;
import app.particle.gl.RenderContext;
import app.render.effect.BlankTextureLayer;
import app.render.effect.BlurredArtLayer;
import app.render.effect.DirectionalBlur;
import app.render.effect.GroupLayer;
import app.render.effect.MaskLayer;
import app.render.effect.ParticleEmitter;
import app.render.effect.WaveformLayer;
import app.text2.TextHelper;
import app.visualizer.touch.PointerHandler;
import app.visualizer.touch.PointerState;
import app.visualizer.touch.Randomizer;
import app.visualizer.touch.TouchPoint;

import java.util.Random;

public class BottomPreset18 extends Effect {
    /**
     * Palette shared by two users: the touch spawner picks a random index from 0 to 3, and the
     * dash-stroke color stops use indices 0 to 3 as fixed key colors.
     */
    public static final int[] colors = {
            0xFFFFF35C,
            0xFFFF7CF2,
            0xFF6056FF,
            0xFF7FFC71,
    };

    @Override
    public GroupLayer buildEffect() {

        BlankTextureLayer root = new BlankTextureLayer();
        // The root is prepared through the inherited `initMask` before any child is attached to
        // it.
        initMask(root);

        // register the bottom mask texture so it can be looked up by its key
        AveePreset.NamedPath mask = new AveePreset.NamedPath("preset_18_bottom",
                TextHelper.appendTwoStrings(new StringBuilder(), preset.name, "preset_18/preset_1.png"));
        // The path is added both to the preset's layer list and to its name map, so a lookup by
        // the key "preset_18_bottom" finds this entry. The `preset` used here is the inherited
        // field; the local declared near the end shadows it only from that point on.
        preset.layers.add(mask);
        preset.layersByName.put(mask.name, mask);
        BlurredArtLayer blur = new BlurredArtLayer();
        blur.setBlurArt(false);
        blur.anchorX = 0.5f;
        blur.anchorY = 0.7f;
        blur.offsetX = 0.5f;
        blur.offsetY = 0.5f;
        blur.offsetSourceX = 1;
        blur.offsetSourceY = 2;
        blur.offsetXByShortSide = true;
        blur.offsetYByShortSide = true;
        blur.widthByShortSide = true;
        blur.heightByShortSide = true;
        // This string must match `mask.name` above, or the blurred layer will not resolve the
        // registered texture.
        blur.songId = "preset_18_bottom";
        blur.offsetFlags = 4;

        // One `Random` instance is shared with the anonymous handler below, which is why it is
        // declared `final`.
        final Random random = new Random();

        MaskLayer groupLayer = new MaskLayer();
        final SpectrumAnalyzer analyzer = new SpectrumAnalyzer();
        analyzer.mode = 2;
        // The band count of 27 matches the 27 passed to both `KeyedDashStroke` constructors.
        analyzer.setBandCount(27);
        groupLayer.maskSource = analyzer;
        DirectionalBlur blur2 = new DirectionalBlur();
        blur2.setSampleRadius(8);

        ParticleEmitter emitter = new ParticleEmitter();
        emitter.anchorX = 0;
        emitter.anchorY = 0.5f;
        emitter.offsetSourceX = 1;
        emitter.offsetSourceY = 1;
        emitter.setParticleCount(3000);
        emitter.spawnInterval = 0.03f;
        emitter.randomSource = new Randomizer();
        emitter.offsetFlags = 4;

        PointerHandler handler = new PointerHandler() {
            @Override
            public PointerState getTouchState() {
                return new PointerState();
            }

            @Override
            public boolean onTouch(RenderContext context, PointerState state, PointF start, PointF end) {
                // `nextInt(colors.length)` yields an index from 0 to 3, so every palette color can
                // be picked.
                int i = random.nextInt(colors.length);
                TouchPoint[] points = {new TouchPoint()};
                points[0].type = colors[i];
                // `nextInt(3) + 2` gives 2, 3 or 4, and the same value is assigned to both `y` and
                // `width`.
                points[0].y = points[0].width = random.nextInt(3) + 2;
                // `end.x` is scaled by the canvas width; for example, `end.x` of 0.5 on a
                // 1080-wide canvas gives 540.
                float x = context.canvasWidth * end.x;
                state.acceleration = new Vector2(x, context.canvasHeight);
                // On a 1920-high canvas this position is (0, -192), one tenth of the height above
                // zero.
                state.position = new Vector2(0, -context.canvasHeight * 0.1f);
                state.timestamp = SystemClock.uptimeMillis();
                state.locked = false;
                state.velocity = new Vector2(0, -300);
                state.active = false;
                state.speed = 0;
                state.startY = 0;
                state.startX = 0;
                state.radius = 2.3f;
                // A random value in [0, 1) is assigned per touch, so each particle differs.
                state.alpha = random.nextFloat();
                state.particles = points;
                state.sprite = context.renderState.blurTextureBinding0;
                state.paused = true;
                // Returning true after every field is set reports that the state was filled in.
                return true;
            }
        };

        emitter.setSpawner(handler);

        WaveformLayer layer = new WaveformLayer();
        layer.layout = new SpacedLinearPath();
        KeyedDashStroke stroke = new KeyedDashStroke(27);
        stroke.interpolate = true;
        stroke.setDashLength(8);
        stroke.interpolator = new LinearInterpolator();
        stroke.gapLength = 2;
        stroke.setInset(3);
        // Keys sit at band indices 0, 4, 8, 9, 19 and 20, all in ascending order within the 27
        // bands. Each key gives a start color and an end color from the palette.
        stroke.addKey(new KeyedDashStroke.ColorStop(0, colors[0], colors[0], false));
        stroke.addKey(new KeyedDashStroke.ColorStop(4, colors[0], colors[3], false));
        stroke.addKey(new KeyedDashStroke.ColorStop(8, colors[0], colors[1], true));
        stroke.addKey(new KeyedDashStroke.ColorStop(9, colors[1], colors[1], true));
        stroke.addKey(new KeyedDashStroke.ColorStop(19, colors[1], colors[2], true));
        stroke.addKey(new KeyedDashStroke.ColorStop(20, colors[2], colors[2], false));
        layer.primaryRenderer = stroke;
        layer.anchorX = 0.477f;
        layer.anchorY = 1;
        layer.offsetXByShortSide = false;
        layer.offsetYByShortSide = false;
        layer.offsetX = 0.5f;
        layer.offsetY = 0.5f;
        layer.offsetSourceX = 1.081f;
        layer.offsetSourceY = 1.5f;
        layer.phase = 0.05f;
        layer.scale = 0.5f;
        layer.offsetFlags = 4;

        WaveformLayer layer2 = new WaveformLayer();
        layer2.layout = new SpacedLinearPath();
        // This stroke repeats the first stroke's color keys but uses longer dashes (10) with no
        // gap and no inset.
        KeyedDashStroke stroke2 = new KeyedDashStroke(27);
        stroke2.interpolate = true;
        stroke2.setDashLength(10);
        stroke2.interpolator = new LinearInterpolator();
        stroke2.gapLength = 0;
        stroke2.setInset(0);
        stroke2.addKey(new KeyedDashStroke.ColorStop(0, colors[0], colors[0], false));
        stroke2.addKey(new KeyedDashStroke.ColorStop(4, colors[0], colors[3], false));
        stroke2.addKey(new KeyedDashStroke.ColorStop(8, colors[0], colors[1], true));
        stroke2.addKey(new KeyedDashStroke.ColorStop(9, colors[1], colors[1], true));
        stroke2.addKey(new KeyedDashStroke.ColorStop(19, colors[1], colors[2], true));
        stroke2.addKey(new KeyedDashStroke.ColorStop(20, colors[2], colors[2], false));
        layer2.primaryRenderer = stroke2;
        layer2.anchorX = 0.48f;
        layer2.anchorY = 1;
        layer2.offsetXByShortSide = false;
        layer2.offsetYByShortSide = false;
        layer2.offsetX = 0.5f;
        layer2.offsetY = 0.5f;
        layer2.offsetSourceX = 1.0806f;
        layer2.offsetSourceY = 1.9f;
        layer2.phase = 0.05f;
        layer2.scale = 0.5f;
        layer2.offsetFlags = 4;

        // `layer2` is attached only inside `blur2`, not directly to `root`, so it is rendered
        // through the directional blur.
        blur2.children.add(layer2);

        // Children are attached in this order: blurred art, blurred waveform, mask, emitter, then
        // sharp waveform.
        root.children.add(blur);
        root.children.add(blur2);
        root.children.add(groupLayer);
        root.children.add(emitter);
        root.children.add(layer);
        GroupLayer preset = new GroupLayer(AveePreset.PresetType.AveePreset_18.code, root);
        // The payload is the same analyzer instance that feeds the mask, so the caller can reach
        // it from the returned group.
        preset.payload = analyzer;
        return preset;
    }
}
