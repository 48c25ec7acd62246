/*
 * Builds preset 39 from a spectrum-fed mask, a zigzag waveform line shaded across a two-colour
 * range, and a particle emitter whose spawner launches three-point trails. Band count, waveform
 * phase and waveform scale all switch on whether aspectCategory() returns exactly 1. The emitter
 * is inserted at index 0, ahead of the mask and waveform in the child list. The spawner derives
 * each particle's start from the supplied velocity and a single random draw n, which also fixes
 * colour, size, horizontal spread and angle.
 */
package app.effect.preset;

import android.graphics.PointF;
import android.os.SystemClock;

import app.draw.position.SpacedLinearPath;
import app.draw.position.SpectrumAnalyzer;
import app.draw.position.ZigzagStroke;
import app.geom.vector.Vector2;
import app.particle.gl.ParticleSprite;
import app.particle.gl.RenderContext;
import app.render.effect.BlankTextureLayer;
import app.render.effect.GroupLayer;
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

public class Preset39Provider extends Effect
{
    @Override
    public GroupLayer buildEffect()
    {
        BlankTextureLayer out = new BlankTextureLayer();

        initMask(out);

        MaskLayer maskLayer = new MaskLayer();
        SpectrumAnalyzer spectrum = new SpectrumAnalyzer();
        spectrum.mode = 2;

        // Exactly 1 picks 33 bands; every other value, including 0 and 2, picks 60.
        if( aspectCategory() == 1 )
        {
            spectrum.setBandCount(33);
        }
        else
        {
            spectrum.setBandCount(60);
        }

        maskLayer.maskSource = spectrum;

        out.children.add(maskLayer);

        WaveformLayer lb = new WaveformLayer();
        lb.layout = new SpacedLinearPath();
        ZigzagStroke zigzag = new ZigzagStroke();
        zigzag.scale = 0.9f;
        zigzag.segmentLength = 8;
        lb.primaryRenderer = zigzag;
        lb.setRange(0xfff05923, 0xfffbea21);
        lb.anchorX = 0.48f;
        lb.anchorY = 0;
        lb.offsetSourceX = 1.2f;
        lb.offsetSourceY = -1.2f;


        if( aspectCategory() == 1 )
        {

            lb.phase = 0.04f;
            lb.scale = 1.0f;
        }
        else
        {
            lb.phase = 0.01f;
            lb.scale = 0.8f;
        }


        out.children.add(lb);

        // One Random is captured by the anonymous spawner and shared by all its calls.
        Random random = new Random();
        {

            ParticleEmitter emitter = new ParticleEmitter();
            emitter.anchorX = 0.0f;
            emitter.anchorY = 0.5f;
            emitter.sizeScale = 3;
            emitter.setParticleCount(1000);
            emitter.spawnInterval = 0.2f;
            emitter.randomSource = new Randomizer();
            emitter.offsetFlags = 4;
            emitter.setSpawner(new PointerHandler()
            {
                @Override
                public PointerState getTouchState()
                {
                    return new PointerState();
                }

                @Override
                public boolean onTouch(RenderContext ctx, PointerState state, PointF offset, PointF velocity) {
                    // Velocity is damped by 0.2 and then divided by sqrt(1 + |v|²), which is never
                    // below 1. A zero velocity therefore gives (0, 0) instead of dividing by zero,
                    // and each component stays under 1 in magnitude. For example, velocity (10, 0)
                    // gives 2/√5 ≈ 0.894 for x.
                    float v0x = velocity.x * 0.2f,
                            v0y = velocity.y * 0.2f;
                    float v0 = (float) Math.sqrt(1.0f * 1.0f + (v0y * v0y + v0x * v0x));


                    v0x = v0x / v0;
                    v0y = v0y / v0;

                    // One draw n in [0, 1) sets the colour, point size, horizontal spread and
                    // angle, so these stay linked within each spawn.
                    float n = random.nextFloat();
                    int color;
                    // The tenths digit of n picks the colour: n = 0.42 gives 4, which is even, so
                    // the first colour is used; n = 0.37 gives 3, which is odd, so the second is
                    // used.
                    if( (int) (10 * n) % 2 == 0 )
                    {
                        color = 0xffec562b;
                    }
                    else
                    {
                        color = 0xfffec235;
                    }

                    ParticleSprite sprite = ctx.renderState.blurTextureBinding0;
                    TouchPoint points[] = new TouchPoint[3];
                    points[0] = new TouchPoint();
                    points[1] = new TouchPoint();
                    points[2] = new TouchPoint();

                    // Three points sit at x 0, 0.1 and 1. The first has width and y of 1, and the
                    // other two use n + 1, which falls between 1 and 2.
                    points[0].x = 0;
                    points[0].y = points[0].width = 1;
                    points[0].type = color;

                    float size = n + 1.0f;
                    points[1].x = 0.1f;
                    points[1].y = points[1].width = size;
                    points[1].type = color;

                    points[2].x = 1;
                    points[2].y = points[2].width = size;
                    points[2].type = color;


                    float v = TextHelper.scaleOffset(n, 50, 50, 20);
                    // The horizontal value spreads across the full canvas width in proportion to
                    // n; the vertical value is 0.
                    float accelerationX = ctx.canvasWidth * n;
                    float accelerationY = 0;
                    state.acceleration = new Vector2(accelerationX, accelerationY);

                    // posX keeps the velocity's sign and is halved, while posY takes the absolute
                    // value, so it is never negative whichever way the velocity points.
                    float posX = v0x * v * 0.5f;
                    float posY = Math.abs(v0y * v);
                    state.position = new Vector2(posX, posY);

                    state.timestamp = SystemClock.uptimeMillis();

                    state.speed = 0;
                    state.startX = 0;
                    state.startY = 0;
                    state.radius = 10;
                    state.locked = false;
                    state.active = false;
                    state.sprite = sprite;
                    // n·π, so the angle falls within [0, π).
                    state.alpha = n * (float) Math.PI;
                    state.particles = points;
                    state.paused = true;
                    return true;
                }
            });

            // Index 0 places the emitter before the mask layer and waveform that were already
            // added.
            out.children.add(0, emitter);
        }

        GroupLayer grp = new GroupLayer(AveePreset.PresetType.AveePreset_39.code, out);
        grp.payload = spectrum;
        return grp;
    }
}
