/*
 * Builds a spark-style visualizer preset as one layer tree: it registers a picture path on the
 * preset, then puts a spectrum-masked layer, two particle emitters, a circular waveform and a text
 * layer under a single root. A 120-band SpectrumAnalyzer feeds the mask and is also attached to
 * the returned GroupLayer as its payload. Each emitter's pointer handler turns the direction
 * passed to it into a four-keyframe sprite that starts at the canvas center and moves along that
 * direction. Both handlers draw from one Random created per build, and the text layer is created
 * with the same name the picture path is registered under.
 */
package app.effect.preset;

import android.graphics.PointF;
import android.os.SystemClock;

import java.util.Random;

import app.text2.TextHelper;
import app.geom.vector.Vector2;
import app.render.effect.BlankTextureLayer;
import app.render.effect.GroupLayer;
import app.render.effect.LayoutNode;
import app.render.effect.MaskLayer;
import app.render.effect.ParticleEmitter;
import app.render.effect.WaveformLayer;
import app.draw.position.CirclePath;
import app.draw.position.ColorGradient;
import app.draw.position.DecayingWaveStroke;
import app.draw.position.SpectrumAnalyzer;
import app.visualizer.touch.PointerHandler;
import app.visualizer.touch.PointerState;
import app.visualizer.touch.Randomizer;
import app.visualizer.touch.TouchPoint;
import app.particle.gl.ParticleSprite;
import app.particle.gl.RenderContext;
import avee.player.Effect;
import avee.player.AveePreset;

public class SparkPreset extends Effect {
	/**
	 * Adds the picture entry to preset.layers and preset.layersByName before any layer is built,
	 * so that entry already exists when the text layer below is created under the same name.
	 */
	@Override
	public GroupLayer buildEffect() {
		AveePreset.NamedPath picture = new AveePreset.NamedPath("preset015_0",
				TextHelper.appendTwoStrings(new StringBuilder(), preset.name, "preset_30/pic.png"));
		// The list and the name map receive the same NamedPath object, so keep them in step when
		// changing either one.
		preset.layers.add(picture);
		preset.layersByName.put(picture.name, picture);
		BlankTextureLayer root = new BlankTextureLayer();
		initMask(root);

		final MaskLayer visualization = new MaskLayer();
		final SpectrumAnalyzer analyzer = new SpectrumAnalyzer();
		analyzer.mode = 2;
		analyzer.setBandCount(120);
		// The mask holds the analyzer object itself, and the same instance is stored as the group
		// payload at the end, so both places share one analyzer.
		visualization.maskSource = analyzer;

		final WaveformLayer waveformLayer = new WaveformLayer();
		waveformLayer.layout = new CirclePath();
		DecayingWaveStroke stroke = new DecayingWaveStroke();
		stroke.spacing = 0.55f;
		waveformLayer.primaryRenderer = stroke;
		waveformLayer.anchorX = 0.5f;
		waveformLayer.anchorY = 0.5f;
		waveformLayer.offsetSourceX = 0.48f;
		waveformLayer.offsetSourceY = 0.48f;
		waveformLayer.phase = 0.03f;
		waveformLayer.smoothing = 0.09f;
		waveformLayer.scale = 1;
		// The gradient gets -1 paired with 0 and 0.5 here, then with 1 on the next line, so the
		// same value sits at all three stops.
		ColorGradient mapper = TextHelper.buildPairList(-1, 0, -1, 0.5f);
		mapper.addStop(-1, 1);
		waveformLayer.mapper = mapper;
		waveformLayer.mapped = true;

		// The name "preset015_0" must match the key the picture was put under in layersByName
		// above.
		LayoutNode text = createTextLayer("preset015_0", 0.5f, 0.5f, 0.45f, 0.45f, 0, .6f);

        // Created once per build and captured by both spawners below, so em and m2 take their
        // values from one shared sequence.
        final Random R = new Random();

        ParticleEmitter em = new ParticleEmitter();
        em.anchorX = 0f;
            em.anchorY = 0.5f;
        em.offsetSourceX = 1f;
        em.offsetSourceY = 1f;
        em.setParticleCount(2000);
        em.spawnInterval = 0.05f;
        em.randomSource = new Randomizer();
        em.offsetFlags = 4;
        em.setSpawner(new PointerHandler() {


            // Returns a new PointerState object on every call, and onTouch then fills in that
            // object's fields.
            @Override
            public PointerState getTouchState() {
                return new PointerState();
            }

            // Takes only direction from its inputs; position is never read, and the spawn point
            // comes from the canvas size instead.
            @Override
            public boolean onTouch(RenderContext rc, PointerState state, PointF position, PointF direction) {

                float vx = direction.x * 0.2f;
                float vy = direction.y * 0.2f;
                // Treats (vx, vy, 1) as a 3D vector and normalizes it. Its length l is never below
                // 1, so the division is safe and z = 1/l lies in (0, 1]. For example, direction = (5, 0)
                // gives vx = 1, l ≈ 1.414, vx ≈ 0.707 and z ≈ 0.707.
                final float l = (float) Math.sqrt(vx * vx + vy * vy + 1 * 1);
                vx /= l;
                vy /= l;
                final float z = 1 / l;

                // va, in [0, 1), is the only random value that reaches the state, through the
                // speed factor vr below.
                float va = R.nextFloat();
                float t = va * 1000;
                int i = (int) t % 3;

                // The sprite is read from the render context on each call, so every particle takes
                // whatever texture is bound at that moment.
                final ParticleSprite s = rc.renderState.blurTextureBinding0;
                TouchPoint[] tps = new TouchPoint[4];
                for (int j = 0; j < tps.length; j++) {
                    tps[j] = new TouchPoint();
                }

                // Keyframes: fade in to white while growing, then fade out
                tps[0].x = 0;
                tps[1].x = 0.2f;
                tps[2].x = 0.8f;
                tps[3].x = 1;
                float f = (float) Math.atan2(direction.y, direction.x);

                float v0a = (float) 0.6;
                tps[0].width = v0a;
                tps[0].y = v0a;

                // Growth is scaled by z, so a longer direction gives smaller sparks. With z = 1 the scale
                // is 0.6 + 1.2 = 1.8 here and 6.6 at the later keyframes.
                tps[1].y = tps[1].width = v0a + 6 * z * tps[1].x;

                // Keyframes 2 and 3 share one size, so growth ends at x = 0.8 and the size then
                // holds until x = 1.
                tps[2].y = tps[2].width = v0a + 6 * z;

                tps[3].y = tps[3].width = v0a + 6 * z;

                tps[0].type = 0;
                tps[1].type = -1;
                tps[2].type = -1;
                tps[3].type = 0;

                float vr = TextHelper.scaleOffset(va, 150, 50, 20);
                // Sparks always start at the center of the render area, whatever position holds.
                state.acceleration = new Vector2(rc.canvasWidth * 0.5f, rc.canvasHeight * 0.5f);
                // Velocity is the normalized direction scaled by vr; with direction (5, 0) it
                // comes to about (0.707 × vr, 0).
                state.velocity = new Vector2(vx * vr, vy * vr);
                state.locked = false;
                state.radius = 2.3f;
                // uptimeMillis is a monotonic clock, so changes to the wall clock do not shift
                // this timestamp.
                state.timestamp = SystemClock.uptimeMillis();
                state.active = false;
                state.speed = state.startX = state.startY = 0;
                state.sprite = s;
                state.particles = tps;
                state.paused = true;

                return true;
            }
        });

        // A second emitter with the same settings and an identical spawner; its handler reads the
        // same R as em's.
        ParticleEmitter m2 = new ParticleEmitter();
        m2.anchorX = 0f;
            m2.anchorY = 0.5f;
        m2.offsetSourceX = 1f;
        m2.offsetSourceY = 1f;
        m2.setParticleCount(2000);
        m2.spawnInterval = 0.05f;
        m2.randomSource = new Randomizer();
        m2.offsetFlags = 4;
        m2.setSpawner(new PointerHandler() {


            @Override
            public PointerState getTouchState() {
                return new PointerState();
            }

            @Override
            public boolean onTouch(RenderContext rc, PointerState state, PointF position, PointF direction) {

                float vx = direction.x * 0.2f;
                float vy = direction.y * 0.2f;
                final float l = (float) Math.sqrt(vx * vx + vy * vy + 1 * 1);
                vx /= l;
                vy /= l;
                final float z = 1 / l;

                float va = R.nextFloat();
                float t = va * 1000;
                int i = (int) t % 3;

                final ParticleSprite s = rc.renderState.blurTextureBinding0;
                TouchPoint[] tps = new TouchPoint[4];
                for (int j = 0; j < tps.length; j++) {
                    tps[j] = new TouchPoint();
                }

                // Keyframes: fade in to white while growing, then fade out
                tps[0].x = 0;
                tps[1].x = 0.2f;
                tps[2].x = 0.8f;
                tps[3].x = 1;
                float f = (float) Math.atan2(direction.y, direction.x);

                float v0a = (float) 0.6;
                tps[0].width = v0a;
                tps[0].y = v0a;

                // With direction (5, 0), z ≈ 0.707, so this keyframe is about 0.6 + 0.849 = 1.449,
                // and the later two are about 4.843.
                tps[1].y = tps[1].width = v0a + 6 * z * tps[1].x;

                tps[2].y = tps[2].width = v0a + 6 * z;

                tps[3].y = tps[3].width = v0a + 6 * z;

                tps[0].type = 0;
                tps[1].type = -1;
                tps[2].type = -1;
                tps[3].type = 0;

                float vr = TextHelper.scaleOffset(va, 150, 50, 20);
                state.acceleration = new Vector2(rc.canvasWidth * 0.5f, rc.canvasHeight * 0.5f);
                state.velocity = new Vector2(vx * vr, vy * vr);
                state.locked = false;
                state.radius = 2.3f;
                state.timestamp = SystemClock.uptimeMillis();
                state.active = false;
                state.speed = state.startX = state.startY = 0;
                state.sprite = s;
                state.particles = tps;
                state.paused = true;

                return true;
            }
        });
    root.children.add(visualization);
    root.children.add(em);
    root.children.add(m2);
    root.children.add(waveformLayer);
    root.children.add(text);

        // Points the text node back at root, the same layer it was just added to as a child.
        text.renderer = root;

        // Wraps root under the preset type's code; the analyzer goes along as payload, so whoever
        // holds the group reaches the same instance that drives the mask.
        GroupLayer group = new GroupLayer(AveePreset.PresetType.AveePreset_30.code, root);
        group.payload = analyzer;
        return group;

    }}
