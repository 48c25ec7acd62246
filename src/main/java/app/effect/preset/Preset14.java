/*
 * Builds a visualizer scene with a circular decaying waveform, a text layer tied to one registered
 * image and two identical particle emitters, all under one BlankTextureLayer. The image path is
 * registered on the preset under the name preset014_0 before createTextLayer receives that same
 * name. Each emitter's PointerHandler fills a PointerState with a four-point width profile, a
 * start point at the canvas center and an initial offset along a direction derived from the touch
 * point. Both handlers draw from the single Random created in buildEffect. A 120-band
 * SpectrumAnalyzer drives the mask and is returned as the group payload.
 */
package app.effect.preset;

import android.graphics.PointF;
import android.os.SystemClock;

import app.draw.position.CirclePath;
import app.draw.position.ColorGradient;
import app.draw.position.DecayingWaveStroke;
import app.draw.position.SpectrumAnalyzer;
import app.geom.vector.Vector2;
import app.particle.gl.ParticleSprite;
import app.particle.gl.RenderContext;
import app.render.effect.BlankTextureLayer;
import app.render.effect.GroupLayer;
import app.render.effect.LayoutNode;
import app.render.effect.MaskLayer;
import app.render.effect.ParticleEmitter;
import app.render.effect.WaveformLayer;
import app.text2.TextHelper;
import app.visualizer.touch.PointerHandler;
import app.visualizer.touch.PointerState;
import app.visualizer.touch.Randomizer;
import app.visualizer.touch.TouchPoint;
import avee.player.AveePreset;
import avee.player.Effect;

import java.util.Random;

/**
 * Preset14 preset rendering.
 */
public class Preset14 extends Effect {
    @Override
    public GroupLayer buildEffect() {
        // The name preset014_0 links this path to the text layer made by createTextLayer below;
        // both places must use the same string.
        AveePreset.NamedPath namedPath = new AveePreset.NamedPath("preset014_0", preset.name + "preset_14/preset_1.png");
        preset.layers.add(namedPath);
        preset.layersByName.put(namedPath.name, namedPath);
        BlankTextureLayer blankTextureLayer = new BlankTextureLayer();
        initMask(blankTextureLayer);
        MaskLayer maskLayer = new MaskLayer();
        // The same analyzer is later stored as the group's payload, so mask and payload share one
        // spectrum source.
        SpectrumAnalyzer spectrumAnalyzer = new SpectrumAnalyzer();
        spectrumAnalyzer.mode = 2;
        spectrumAnalyzer.setBandCount(120);
        maskLayer.maskSource = spectrumAnalyzer;

        WaveformLayer waveformLayer = new WaveformLayer();
        CirclePath layout1 = new CirclePath();
        waveformLayer.layout = layout1;
        DecayingWaveStroke decayingWaveStroke = new DecayingWaveStroke();
        decayingWaveStroke.spacing = 0.55f;
        waveformLayer.primaryRenderer = decayingWaveStroke;

        waveformLayer.anchorX = 0.5f;
        waveformLayer.anchorY = 0.5f;
        waveformLayer.offsetSourceX = 0.48f;
        waveformLayer.offsetSourceY = 0.48f;
        waveformLayer.phase = 0.03f;
        waveformLayer.smoothing = 0.09f;
        waveformLayer.scale = 1.0f;
        // Three stops at positions 0, 0.5 and 1 all carry the same value -1, so the mapped color
        // is constant along the waveform.
        ColorGradient colorProgressAnimator1 = TextHelper.buildPairList(-1, 0.0f, -1, 0.5f);
        colorProgressAnimator1.addStop(-1, 1f);
        waveformLayer.mapper = colorProgressAnimator1;
        waveformLayer.mapped = true;
        LayoutNode layoutNode = createTextLayer("preset014_0", 0.5f, 0.5f, 0.45f, 0.45f, 0.0f, 0.6f);

        // The anonymous handlers below capture this one Random, so both emitters consume values
        // from a shared sequence.
        Random random = new Random();

        ParticleEmitter particleEmitter = new ParticleEmitter();
        particleEmitter.anchorX = 0.0f;
        particleEmitter.anchorY = 0.5f;
        particleEmitter.offsetSourceX = 1.0f;
        particleEmitter.offsetSourceY = 1.0f;
        particleEmitter.setParticleCount(2000);
        particleEmitter.spawnInterval = 0.05f;
        particleEmitter.randomSource = new Randomizer();
        particleEmitter.offsetFlags = 4;
        ParticleEmitter particleEmitter2;
        // Called per spawn to initialise the particle state; this handler only writes into state
        // and always returns true.
        particleEmitter.setSpawner(new PointerHandler() {
            @Override
            public PointerState getTouchState() {
                return new PointerState();
            }

            @Override
            public boolean onTouch(RenderContext gl, PointerState state, PointF lastTouchPoint, PointF touchPoint) {
                float dx = touchPoint.x * 0.2f;
                float dy = touchPoint.y * 0.2f;
                // The added 1 keeps length at least 1, so the divisions below never divide by zero
                // and dirX and dirY stay below 1 in magnitude. Example: touch (15, 20) gives dx =
                // 3, dy = 4, length = sqrt(26) ≈ 5.10 and a direction of about (0.588, 0.784).
                float length = (float) Math.sqrt(1 * 1 + (dy * dy + dx * dx));
                float dirX = (dx / length);
                float dirY = (dy / length);
                // invLength lies in (0, 1] and shrinks as the touch point moves away from the
                // origin; at (0, 0) it is exactly 1.
                float invLength = (1 / length);
                float roll = random.nextFloat();
                int variant = (int) (1000 * roll) % 3;
                ParticleSprite sprite = gl.renderState.blurTextureBinding0;
                TouchPoint[] particles = new TouchPoint[4];
                for (int i = 0; i < particles.length; i++) {
                    particles[i] = new TouchPoint();
                }
                // Four control points at 0, 0.2, 0.8 and 1 along the particle, each with y equal
                // to width.
                particles[0].x = 0;
                particles[1].x = 0.2f;
                particles[2].x = 0.8f;
                particles[3].x = 1;
                float angle = (float) Math.atan2(touchPoint.y, touchPoint.x);
                // Widths start at 0.6 and grow by 6 * invLength, scaled by x only at point 1. At
                // touch (0, 0), where invLength = 1, the widths are 0.6, 1.8, 6.6 and 6.6; at (15,
                // 20), where invLength ≈ 0.196, they are about 0.6, 0.835, 1.776 and 1.776.
                particles[0].y = particles[0].width = 0.6f;
                particles[1].y = particles[1].width = ((float) 0.6f + 6 * invLength * particles[1].x);
                particles[2].y = particles[2].width = ((float) 0.6f + 6 * invLength);
                particles[3].y = particles[3].width = ((float) 0.6f + 6 * invLength);
                // The two end points get type 0 and the two inner points get type -1.
                particles[0].type = 0;
                particles[1].type = -1;
                particles[2].type = -1;
                particles[3].type = 0;
                float speed = TextHelper.scaleOffset(roll, 150, 50, 20);
                // acceleration is set to the canvas center (half width, half height), not to a
                // rate.
                state.acceleration = new Vector2(gl.canvasWidth * 0.5f, gl.canvasHeight * 0.5f);
                // The start offset is the direction vector scaled by speed, so its length is below
                // speed and points toward the touch point's quadrant.
                state.position = new Vector2(dirX * speed, speed * dirY);
                state.timestamp = SystemClock.uptimeMillis();
                state.speed = 0;
                state.startX = 0;
                state.startY = 0;
                state.radius = 2.3f;
                state.locked = false;
                state.active = false;
                state.sprite = sprite;
                state.particles = particles;
                state.paused = true;
                return true;
            }
        });

        // Configured field for field like the first emitter, with a handler of identical logic;
        // because both share random, their rolls interleave rather than repeat each other.
        particleEmitter2 = new ParticleEmitter();
        particleEmitter2.anchorX = 0.0f;
        particleEmitter2.anchorY = 0.5f;
        particleEmitter2.offsetSourceX = 1.0f;
        particleEmitter2.offsetSourceY = 1.0f;
        particleEmitter2.setParticleCount(2000);
        particleEmitter2.spawnInterval = 0.05f;
        particleEmitter2.randomSource = new Randomizer();
        particleEmitter2.offsetFlags = 4;
        particleEmitter2.setSpawner(new PointerHandler() {
            @Override
            public PointerState getTouchState() {
                return new PointerState();
            }

            @Override
            public boolean onTouch(RenderContext gl, PointerState state, PointF lastTouchPoint, PointF touchPoint) {
                float dx = touchPoint.x * 0.2f;
                float dy = touchPoint.y * 0.2f;
                float length = (float) Math.sqrt(1 * 1 + (dy * dy + dx * dx));
                float dirX = (dx / length);
                float dirY = (dy / length);
                float invLength = (1 / length);
                float roll = random.nextFloat();
                int variant = (int) (1000 * roll) % 3;
                ParticleSprite sprite = gl.renderState.blurTextureBinding0;
                TouchPoint[] particles = new TouchPoint[4];
                for (int i = 0; i < particles.length; i++) {
                    particles[i] = new TouchPoint();
                }
                particles[0].x = 0;
                particles[1].x = 0.2f;
                particles[2].x = 0.8f;
                particles[3].x = 1;
                float angle = (float) Math.atan2(touchPoint.y, touchPoint.x);
                particles[0].y = particles[0].width = 0.6f;
                particles[1].y = particles[1].width = ((float) 0.6f + 6 * invLength * particles[1].x);
                particles[2].y = particles[2].width = ((float) 0.6f + 6 * invLength);
                particles[3].y = particles[3].width = ((float) 0.6f + 6 * invLength);
                particles[0].type = 0;
                particles[1].type = -1;
                particles[2].type = -1;
                particles[3].type = 0;
                float speed = TextHelper.scaleOffset(roll, 150, 50, 20);
                state.acceleration = new Vector2(gl.canvasWidth * 0.5f, gl.canvasHeight * 0.5f);
                state.position = new Vector2(dirX * speed, speed * dirY);
                state.timestamp = SystemClock.uptimeMillis();
                state.speed = 0;
                state.startX = 0;
                state.startY = 0;
                state.radius = 2.3f;
                state.locked = false;
                state.active = false;
                state.sprite = sprite;
                state.particles = particles;
                state.paused = true;
                return true;
            }
        });
        // Children are appended in this order: mask, both emitters, waveform, then the text layer.
        blankTextureLayer.children.add(maskLayer);
        blankTextureLayer.children.add(particleEmitter);
        blankTextureLayer.children.add(particleEmitter2);
        blankTextureLayer.children.add(waveformLayer);
        blankTextureLayer.children.add(layoutNode);
        // The text node keeps a reference back to the layer that now contains it.
        layoutNode.renderer = blankTextureLayer;
        GroupLayer groupLayer = new GroupLayer(AveePreset.PresetType.AveePreset_14.code, blankTextureLayer);
        groupLayer.payload = spectrumAnalyzer;
        return groupLayer;
    }
}
