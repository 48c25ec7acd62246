/*
 * Builds the effect tree for this preset. It registers two images on the preset, sets up a 96-band
 * spectrum analyzer, and adds two arc waveform layers that share a cycling color gradient. It also
 * adds two circle image layers and a particle emitter whose spawner fills each new particle's
 * state from the touch velocity. Every layer hangs under one blank texture layer, and the result
 * is wrapped in a GroupLayer that carries the analyzer as its payload.
 */
package app.effect.preset;

import android.graphics.PointF;
import android.os.SystemClock;

import java.util.Random;

import app.draw.position.ArcPath;
import app.draw.position.ColorGradient;
import app.draw.position.SpectrumAnalyzer;
import app.draw.position.ZigzagStroke;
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

public class Preset19Factory extends Effect {

    @Override
    public GroupLayer buildEffect() {

        AveePreset.NamedPath firstImage = new AveePreset.NamedPath(
                "preset19_0",
                TextHelper.appendTwoStrings(new StringBuilder(), this.preset.name, "preset_07/img_01.png"));
        // Each image goes into both the ordered list and the name map; the names "preset19_0" and
        // "preset19_1" are passed again to createCircleLayer below.
        this.preset.layers.add(firstImage);
        this.preset.layersByName.put(firstImage.name, firstImage);


        AveePreset.NamedPath secondImage = new AveePreset.NamedPath(
                "preset19_1",
                TextHelper.appendTwoStrings(new StringBuilder(), this.preset.name, "preset_07/img_02.png"));
        this.preset.layers.add(secondImage);
        this.preset.layersByName.put(secondImage.name, secondImage);

        SpectrumAnalyzer analyzer = new SpectrumAnalyzer();
        analyzer.mode = 2;
        analyzer.setBandCount(96);

        WaveformLayer left = new WaveformLayer();

        // The left arc runs from startAngle 0.5 down to 0.0 and the right arc from 0.5 up to 1.0,
        // so the two waveforms start at the same angle value and run toward opposite ends.
        ArcPath arcPathLeft = new ArcPath();
        arcPathLeft.endAngle = 0.0f;
        arcPathLeft.startAngle = 0.5f;
        left.layout = arcPathLeft;

        ZigzagStroke leftZigzag = new ZigzagStroke();
        leftZigzag.scale = 0.8f;
        left.primaryRenderer = leftZigzag;

        // Five stops sit at 0, 0.25, 0.5, 0.75 and 1, and the first and last stops share the same
        // color; the period is 3000.
        ColorGradient leftMapper = TextHelper.buildPairList(0xFFFF00FF, 0f, 0xFF00FFFF, 0.25f);
        leftMapper.addStop(0xFFFFFF00, 0.5f);
        leftMapper.addStop(0xFF00FFFF, 0.75f);
        leftMapper.addStop(0xFFFF00FF, 1f);
        leftMapper.period = 3000;

        left.mapper = leftMapper;
        left.mapped = true;
        left.anchorX = 0.5f;
        left.anchorY = 0.5f;
        left.offsetSourceX = 0.51944447f;
        left.offsetSourceY = 0.51944447f;
        left.skipInterval = 2;
        left.phase = 0.01f;
        left.scale = 1f;

        left.sizeSource = "$rms";
        left.sizeSourceScale = 0.0005f;
        left.smoothing = 0.2f;

        WaveformLayer right = new WaveformLayer();

        ArcPath arcPathRight = new ArcPath();
        arcPathRight.endAngle = 1.0f;
        arcPathRight.startAngle = 0.5f;
        right.layout = arcPathRight;

        ZigzagStroke rightZigzag = new ZigzagStroke();
        rightZigzag.scale = 0.8f;
        right.primaryRenderer = rightZigzag;

        ColorGradient rightMapper = TextHelper.buildPairList(0xFFFF00FF, 0f, 0xFF00FFFF, 0.25f);
        rightMapper.addStop(0xFFFFFF00, 0.5f);
        rightMapper.addStop(0xFF00FFFF, 0.75f);
        rightMapper.addStop(0xFFFF00FF, 1f);
        rightMapper.period = 3000;
        // The only difference from the left mapper is the reversed flag.
        rightMapper.reversed = true;

        right.mapper = rightMapper;
        right.mapped = true;
        right.anchorX = 0.5f;
        right.anchorY = 0.5f;
        right.offsetSourceX = 0.51944447f;
        right.offsetSourceY = 0.51944447f;
        right.skipInterval = 2;
        right.phase = 0.01f;
        right.scale = 1f;

        right.sizeSource = "$rms";
        right.sizeSourceScale = 0.0005f;
        right.smoothing = 0.2f;

        BlankTextureLayer base = new BlankTextureLayer();
        // initMask is applied to the base before any children are added to it.
        this.initMask(base);

        MaskLayer shader = new MaskLayer();
        shader.maskSource = analyzer;

        LayoutNode img2Layer = this.createCircleLayer("preset19_0", 0.5f, 0.5f, 0.25f, 0.25f, 0);
        img2Layer.sizeSource = "$rms";
        img2Layer.sizeSourceScale = 0;
        // Both circle layers are centered at 0.5, 0.5; this one is about twice the size of the
        // first (0.517 against 0.25).
        LayoutNode img1Layer = this.createCircleLayer("preset19_1", 0.5f, 0.5f, 0.5171528f, 0.5171528f, 0.0005f);
        img2Layer.setSizeSource(0.007f, 1f, 2, 5);
        // The spawner closure captures this one Random, so every spawned particle draws from the
        // same sequence.
        final Random random = new Random();

        ParticleEmitter particleLayer5 = new ParticleEmitter();
        particleLayer5.anchorX = 0;
        particleLayer5.anchorY = 0.5f;
        particleLayer5.offsetSourceX = 1;
        particleLayer5.offsetSourceY = 1;
        particleLayer5.setParticleCount(1000);
        particleLayer5.spawnInterval = 0.05f;
        particleLayer5.randomSource = new Randomizer();
        particleLayer5.offsetFlags = 4;

        final int[] colors = new int[]{0xFF2CD228, 0xFFDA0864, 0xFFFDE506, 0xFF0178F0, 0xFFF10AFF, 0xFF9D54FF};
        particleLayer5.setSpawner(new PointerHandler() {

            @Override
            public PointerState getTouchState() {
                return new PointerState();
            }

            @Override
            public boolean onTouch(RenderContext renderContext, PointerState state, PointF point, PointF velocity) {

                // The velocity is damped by 0.2, and the +1 under the root keeps the magnitude at
                // least 1, so it is never zero. For velocity (10, 0) the target is (2, 0), the
                // magnitude is √5 ≈ 2.236, normalizedX ≈ 0.894 and inverseMagnitude ≈ 0.447.
                float targetX = velocity.x * 0.2f;
                float targetY = velocity.y * 0.2f;
                float magnitude = (float) Math.sqrt(targetX * targetX + targetY * targetY + 1.0f);

                float normalizedX = targetX / magnitude;
                float normalizedY = targetY / magnitude;
                float inverseMagnitude = 1.0f / magnitude;

                float randomValue = random.nextFloat();
                // About one draw in three gets radius 3 and the rest get 0. For example,
                // randomValue 0.123 gives 123 % 3 == 0, so the radius is 3.
                float starSize = (int)((float)1000 * randomValue) % 3 == 0 ? 3f : 0;

                ParticleSprite starSprite = renderContext.renderState.blurTextureBinding0;

                TouchPoint[] starPoints = new TouchPoint[4];
                for (int i = 0; i < starPoints.length; i++) {
                    starPoints[i] = new TouchPoint();
                }

                // The four profile points sit at x = 0, 0.2, 0.8 and 1 along the particle.
                starPoints[0].x = 0.0f;
                starPoints[1].x = 0.2f;
                starPoints[2].x = 0.8f;
                starPoints[3].x = 1.0f;

                // atan2 returns a value in [-π, π]; shifting by π and dividing by 2π maps it to
                // [0, 1], and the factor 5.9 floors that into 0..5. For velocity (0, -1): -π/2
                // becomes 0.25, and 0.25 × 5.9 = 1.475 floors to 1.
                int colorIndex = (int) Math.floor((Math.atan2(velocity.y, velocity.x) + Math.PI) / (Math.PI * 2) * 5.9f);

                // The palette index advances by one for every 3000 of offsetX and wraps modulo 6.
                // For example, colorIndex 1 with offsetX 6500 gives 1 + 2 = 3, which selects
                // colors[3].
                int animatedColor = colors[(colorIndex + (int) renderContext.offsetX / 3000) % 6];

                starPoints[0].width = 2.3f;
                starPoints[0].y = 2.3f;
                // The width grows from 2.3 at the tail to 2.3 + 6 × inverseMagnitude, so faster
                // swipes give thinner particles. With inverseMagnitude 0.447, point 1 is ≈ 2.84
                // and points 2 and 3 are ≈ 4.98.
                starPoints[1].width = inverseMagnitude * 6.0f * starPoints[1].x + 2.3f;
                starPoints[1].y = inverseMagnitude * 6.0f * starPoints[1].x + 2.3f;
                starPoints[2].width = 2.3f + 6.0f * inverseMagnitude;
                starPoints[2].y = 2.3f + 6.0f * inverseMagnitude;
                starPoints[3].width = 2.3f + 6.0f * inverseMagnitude;
                starPoints[3].y = 2.3f + 6.0f * inverseMagnitude;

                // The end points keep type 0 and only the two middle points carry the chosen
                // color.
                starPoints[0].type = 0;
                starPoints[1].type = animatedColor;
                starPoints[2].type = animatedColor;
                starPoints[3].type = 0;

                float speed = TextHelper.scaleOffset(randomValue, 100.0f, 30.0f, 10.0f);

                // acceleration is set to the canvas center, and position is the normalized swipe
                // direction scaled by the random speed.
                state.acceleration = new Vector2(renderContext.canvasWidth * 0.5f, renderContext.canvasHeight * 0.5f);
                state.position = new Vector2(normalizedX * speed, normalizedY * speed);
                state.timestamp = SystemClock.uptimeMillis();
                state.speed = 0;
                state.startX = 0;
                state.startY = 0;
                state.radius = starSize;
                state.active = false;
                state.locked = false;
                state.sprite = starSprite;
                state.particles = starPoints;
                state.paused = true;

                return true;
            }
        });

        // Children are added in this order: shader, emitter, left waveform, right waveform, then
        // the two circle layers.
        base.children.add(shader);
        base.children.add(particleLayer5);
        base.children.add(left);
        base.children.add(right);

        // Each circle layer gets the base as its renderer before it is added as a child.
        img1Layer.renderer = base;
        base.children.add(img1Layer);

        img2Layer.renderer = base;
        base.children.add(img2Layer);

        // The analyzer is attached as the payload, next to the preset type code.
        GroupLayer layer = new GroupLayer(AveePreset.PresetType.AveePreset_7.code, base);
        layer.payload = analyzer;
        return layer;
    }
}
