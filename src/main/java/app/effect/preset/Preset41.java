/*
 * Builds a mirrored two-sided visualizer preset. A 19-band spectrum analyzer drives a `MaskLayer`,
 * and for each side index (0 on the left, 1 on the right) the code creates a particle emitter and
 * a `TextureLayer`. Each texture layer holds a directionally blurred waveform plus a sharp one.
 * Per-side anchors and rotations come from parallel arrays indexed by side. Each emitter gets its
 * own `ParticleSpawner`, constructed with the side index and that side's vertical anchor, so
 * particles spawn near the matching waveform.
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
import app.particle.gl.ParticleSprite;
import app.particle.gl.RenderContext;
import app.render.effect.BlankTextureLayer;
import app.render.effect.DirectionalBlur;
import app.render.effect.GroupLayer;
import app.render.effect.MaskLayer;
import app.render.effect.ParticleEmitter;
import app.render.effect.TextureLayer;
import app.render.effect.WaveformLayer;
import app.visualizer.touch.PointerHandler;
import app.visualizer.touch.PointerState;
import app.visualizer.touch.Randomizer;
import app.visualizer.touch.TouchPoint;

import java.util.Random;

public class Preset41 extends Effect {
    /**
     * Three ARGB color ints; the spawner and the cycling stroke keys both index them from 0 to 2.
     */
    public static final int[] colors = {
            -1237981, -16711681, -1
    };

    /**
     * Touch handler that fills in one particle per call. Particles spawn on the left when `side`
     * is 0 or less and are mirrored to the right when `side` is greater than 0.
     */
    public static class ParticleSpawner implements PointerHandler {
        public int side;
        /**
         * Fraction of the canvas height around which particles spawn vertically.
         */
        public float heightRatio;
        public Random random;

        public ParticleSpawner(int side, float heightRatio) {
            this.side = side;
            this.heightRatio = heightRatio;
            random = new Random();
        }

        @Override
        public PointerState getTouchState() {
            return new PointerState();
        }

        @Override
        public boolean onTouch(RenderContext context, PointerState state, PointF start, PointF end) {
            ParticleSprite sprite = context.renderState.blurTextureBinding0;
            TouchPoint[] points = {new TouchPoint()};
            // The hard-coded bound of 3 equals the palette length, so indices stay from 0 to 2.
            points[0].type = colors[random.nextInt(3)];
            // Yields 1 or 2, assigned to both `y` and `width`.
            points[0].y = points[0].width = random.nextInt(2) + 1;
            float x = context.canvasWidth * 0.059722222f;
            // Centered on `heightRatio` times the height, with a random spread of plus or minus
            // half of 0.29166666 times the height. For example, with height 1920 and ratio
            // 0.2734375, the center is 525 and the spread is 280, so y falls in [245, 805).
            float y = (random.nextFloat() - 0.5f) * (context.canvasHeight * 0.29166666f) + context.canvasHeight * heightRatio;
            if (side > 0) {
                // Mirrors the horizontal position for the right side; for example, 64.5 becomes
                // 1015.5 on a 1080-wide canvas.
                x = context.canvasWidth - x;
            }
            state.acceleration = new Vector2(x, y);
            // Takes a magnitude of 0.2 to 0.7 times the width, e.g. 216 to 756 at width 1080. The
            // sign is negated for the right side so both sides mirror each other.
            state.position = new Vector2((float) ((0.2 + random.nextFloat() * 0.5f) * context.canvasWidth) * (side > 0 ? -1 : 1), 0);
            state.timestamp = SystemClock.uptimeMillis();
            state.active = false;
            state.speed = 0;
            state.startY = 0;
            state.startX = 0;
            state.radius = 2.3f;
            state.alpha = random.nextFloat();
            state.sprite = sprite;
            state.particles = points;
            state.locked = false;
            state.paused = true;
            return true;
        }
    }

    @Override
    public GroupLayer buildEffect() {
        BlankTextureLayer root = new BlankTextureLayer();
        initMask(root);

        final SpectrumAnalyzer analyzer = new SpectrumAnalyzer();
        analyzer.mode = 2;
        analyzer.setBandCount(19);
        MaskLayer groupLayer = new MaskLayer();
        groupLayer.maskSource = analyzer;

        root.children.add(groupLayer);

        // One emitter per side, attached to the root right after the mask and before both texture
        // layers; anchors and spawners are assigned later in the side loop.
        ParticleEmitter[] samples = new ParticleEmitter[2];
        for (int i = 0; i < samples.length; i++) {
            samples[i] = new ParticleEmitter();
            samples[i].offsetSourceX = 1;
            samples[i].offsetSourceY = 1;
            samples[i].setParticleCount(500);
            samples[i].spawnInterval = 0.08f;
            samples[i].randomSource = new Randomizer();
            samples[i].offsetFlags = 4;

            root.addChild(samples[i]);
        }

        // Parallel per-side arrays: index 0 is near the left edge, index 1 near the right edge,
        // with rotations of 3π/2 and π/2.
        float[] startX = {0.018055556f, 0.98194444f};
        float[] startY = {0.2734375f, 0.7265625f};
        float[] rotation = {(float) Math.PI * 3f / 2, (float) Math.PI / 2f};

        WaveformLayer[] layers = new WaveformLayer[2];
        WaveformLayer[] layers2 = new WaveformLayer[2];
        TextureLayer[] blurred = new TextureLayer[2];
        DirectionalBlur[] blurredWaveform = new DirectionalBlur[2];
        for (int i = 0; i < blurred.length; i++) {
            float anchorY = startY[i];
            // When `aspectCategory()` returns more than 1, both sides use a vertical anchor of 0.5
            // instead of their `startY` value.
            if (aspectCategory() > 1) {
                anchorY = 0.5f;
            }
            blurredWaveform[i] = new DirectionalBlur();
            blurredWaveform[i].offsetSourceX = 1;
            blurredWaveform[i].offsetSourceY = 1;
            blurredWaveform[i].setSampleRadius(8);
            blurred[i] = new TextureLayer();
            // Float division makes this about 0.569.
            blurred[i].offsetSourceX = 41 / 72f;
            blurred[i].offsetSourceY = 41 / 72f;
            blurred[i].offset = rotation[i];
            layers[i] = new WaveformLayer();
            layers[i].layout = new SpacedLinearPath();
            KeyedDashStroke stroke = new KeyedDashStroke(19);
            stroke.interpolate = true;
            stroke.setDashLength(10);
            stroke.interpolator = new LinearInterpolator();
            stroke.gapLength = 2;
            stroke.setInset(7);
            // `c` cycles 0, 1, 2, 0, …, so key `s` gets `colors[s % 3]`; the 19 keys match the
            // stroke's 19 bands and the analyzer's band count.
            int c = 0;
            for (int s = 0; s < 19; s++) {
                stroke.addKey(new KeyedDashStroke.ColorStop(s, colors[c], colors[c], false));
                if (++c > 2) {
                    c = 0;
                }
            }
            layers[i].primaryRenderer = stroke;
            layers[i].phase = 0.01f;
            layers[i].scale = 1.5f;
            layers[i].offsetSourceX = 1;
            layers[i].offsetSourceY = 1;

            layers2[i] = new WaveformLayer();
            layers2[i].layout = new SpacedLinearPath();
            KeyedDashStroke stroke2 = new KeyedDashStroke(19);
            stroke2.interpolate = true;
            stroke2.setDashLength(10);
            stroke2.interpolator = new LinearInterpolator();
            stroke2.gapLength = 0;
            stroke2.setInset(0);
            // Resetting `c` makes the second stroke start at `colors[0]`, giving it the same color
            // sequence as the first.
            c = 0;
            for (int s = 0; s < 19; s++) {
                stroke2.addKey(new KeyedDashStroke.ColorStop(s, colors[c], colors[c], false));
                if (++c > 2) {
                    c = 0;
                }
            }
            layers2[i].primaryRenderer = stroke2;
            layers2[i].phase = 0.03f;
            layers2[i].scale = 1.7f;
            layers2[i].offsetSourceX = 1;
            layers2[i].offsetSourceY = 1;

            blurredWaveform[i].addChild(layers2[i]);

            // The blurred waveform is added before the sharp one within each texture layer.
            blurred[i].addChild(blurredWaveform[i]);
            blurred[i].addChild(layers[i]);
            blurred[i].anchorX = startX[i];
            blurred[i].anchorY = anchorY;
            samples[i].anchorX = startX[i];
            samples[i].anchorY = anchorY;
            // The spawner receives the same `anchorY` as this emitter, so spawn heights follow the
            // aspect-ratio override. `i` of 0 keeps the left side unmirrored, while 1 mirrors it.
            samples[i].setSpawner(new ParticleSpawner(i, anchorY));

            root.addChild(blurred[i]);
        }

        GroupLayer preset = new GroupLayer(AveePreset.PresetType.AveePreset_41.code, root);
        // The analyzer feeding the mask is also exposed as the returned group's payload.
        preset.payload = analyzer;
        return preset;
    }
}
