/*
 * Builds the layer tree for preset 42. Eight numbered images are registered on the preset. Six of
 * them feed stacked art layers whose size follows the `$rms` source, and a seventh feeds a hidden
 * layer whose image one spawner uses as a particle sprite. The stacking layout has two branches,
 * chosen by `aspectCategory()`. One emitter, placed first among the children, spawns particles
 * that rise or fall from randomised canvas positions. The group's payload is the same spectrum
 * analyzer that drives the mask.
 */
package app.effect.preset;

import android.graphics.PointF;
import android.os.SystemClock;

import app.draw.position.SpectrumAnalyzer;
import app.geom.vector.Vector2;
import app.particle.gl.ParticleSprite;
import app.particle.gl.RenderContext;
import app.render.effect.BlankTextureLayer;
import app.render.effect.BlurredArtLayer;
import app.render.effect.GroupLayer;
import app.render.effect.MaskLayer;
import app.render.effect.ParticleEmitter;
import app.text2.TextHelper;
import app.visualizer.touch.PointerHandler;
import app.visualizer.touch.PointerState;
import app.visualizer.touch.Randomizer;
import app.visualizer.touch.TouchPoint;
import avee.player.AveePreset;
import avee.player.Effect;

import java.util.Locale;
import java.util.Random;

public class Preset42Effect extends Effect {
    @Override
    public GroupLayer buildEffect() {
        int i;
        AveePreset p = preset;
        Locale locale = Locale.CHINA;
        String[] names = new String[8];
        // With `Locale.CHINA`, `%d` still prints ASCII digits, so the names run from `preset_420`
        // to `preset_427` and the paths from `pic_0.png` to `pic_7.png`.
        for (i = 0; i < 8; i++) {
            names[i] = String.format(locale, "preset_42%d", i);
            String path = String.format(locale, "preset_42/pic_%d.png", i);
            AveePreset.NamedPath imagePath = new AveePreset.NamedPath(names[i], TextHelper.appendTwoStrings(new StringBuilder(), p.name, path));
            p.layers.add(imagePath);
            p.layersByName.put(imagePath.name, imagePath);
        }

        BlankTextureLayer g;
        BlankTextureLayer tex = new BlankTextureLayer();
        initMask(tex);
        MaskLayer maskLayer = new MaskLayer();
        SpectrumAnalyzer spectrumAnalyzer = new SpectrumAnalyzer();
        spectrumAnalyzer.mode = 2;
        spectrumAnalyzer.setBandCount(64);
        maskLayer.maskSource = spectrumAnalyzer;
        tex.children.add(maskLayer);

        BlurredArtLayer art;
        // These are per-layer extents for the non-wide branch, indexed by the loop counter. The
        // last two entries apply at i = 4 and i = 5.
        float[] rmsSize = {1.f/3f, 0.525f, 0.679166667f, 0.82222223f, 1f, 1.2f};
        float[] nRad = {0.1171875f, 0.1328125f, 0.1390625f, 0.13671875f, 1f, 1.2f};
        // The loop runs downward, so the layer for `names[5]` is appended first and `names[0]`
        // last.
        for (i = 5; i >= 0; i--) {
            art = new BlurredArtLayer();
            art.setBlurArt(false);

            art.anchorX = 0.5f;
            art.anchorY = 0.925f;
            art.offsetX = 0.5f;
            art.offsetY = 0.5f;
            // When `aspectCategory() > 1`, the rms scale is -0.0005·(i+1), for example -0.002 at i
            // = 3. i = 0 is special-cased to -0.001, double what the formula would give.
            if (aspectCategory() > 1) {
                if (i == 0) {
                    art.sizeSource = "$rms";
                    art.sizeSourceScale = -0.001f;
                } else {
                    art.sizeSource = "$rms";
                    art.sizeSourceScale = -0.0005f * (i+1);
                }
                // The third argument counts from 6 down to 1 as i falls, and the last argument is
                // fixed at 6.
                art.setSizeSource(0.01f, 0.5f, i+1, 6);

                art.anchorX = 0.5f;
                art.anchorY = 0.88f;
                art.offsetSourceY = art.offsetSourceX = TextHelper.scaleOffset(i, 0.3f, 0.5f, 0.4f);
            } else {
                // Here the scales double: -0.001·(i+1), so -0.006 at i = 5, with i = 0 given
                // -0.0015 instead of -0.001.
                if (i == 0) {
                    art.sizeSource = "$rms";
                    art.sizeSourceScale = -0.0015f;
                } else {
                    art.sizeSource = "$rms";
                    art.sizeSourceScale = -0.001f * (i+1);
                }
                art.setSizeSource(0.01f, 0.5f, i+1, 6);

                art.anchorX = 0.5f;
                art.anchorY = 0.925f;
                // Both extents are scaled by 0.6. At i = 0 this gives 0.2 by 0.0703125, and at i =
                // 5 it gives 0.72 by 0.72.
                float artWidth = rmsSize[i] * 0.6f;
                float artHeight = nRad[i] * 0.6f;
                art.offsetSourceX = artWidth;
                art.offsetSourceY = artHeight;
            }
            // Unlike preset 19, none of these flags are set, so the extents are not tied to the
            // shorter side.
            art.offsetXByShortSide = false;
            art.offsetYByShortSide = false;
            art.widthByShortSide = false;
            art.heightByShortSide = false;
            art.songId = names[i];
            art.offsetFlags = 1 << 2;
            tex.children.add(art);
        }
        BlurredArtLayer[] blurLayer = new BlurredArtLayer[2];
        
        blurLayer[0] = new BlurredArtLayer();
        // This layer is never drawn. The spawner below reads its `artDrawable` at each spawn.
        blurLayer[0].songId = names[6];
        blurLayer[0].visible = false;
        tex.addChild(blurLayer[0]);

        Random random = new Random();
        ParticleEmitter emitter = new ParticleEmitter();
        emitter.anchorX = 0f;
        emitter.anchorY = 0.5f;
        emitter.sizeScale = 3f;
        emitter.setParticleCount(100);
        emitter.spawnInterval = 0.5f;
        emitter.randomSource = new Randomizer();
        emitter.offsetFlags = 1<<2;
        // Inserted at index 0, so the emitter comes before the mask layer and the art stack in the
        // child list.
        tex.children.add(0, emitter);

        emitter.setSpawner(new PointerHandler() {
            @Override public boolean onTouch(RenderContext context, PointerState ts, PointF mouse, PointF offset) {
                final float velocity = 0.2f;
                final float gravity = 1.f;
                // The offset is ignored, so vy is a constant: 0.2 / √1.08 ≈ 0.192.
                final float len = (float) Math.sqrt(gravity * gravity + (velocity * velocity + velocity * velocity));
                final float vy = velocity / len;
                final float q = random.nextFloat();
                // The color depends on the parity of floor(50q). For example, q = 0.3 gives 15
                // (odd), so the second color, while q = 0.32 gives 16, so the first.
                final int color = ((int) (q * 50.f) % 2 == 0) ? 0xfffba319 : 0xffd60c86;
                // half of the particles use the hidden art layer's image
                final int pick = (int) (q * 1000.f) % 2;
                final ParticleSprite spri;
                float s1;
                // For q = 0.3, floor(1000q) = 300 is even, so the hidden layer's image is used
                // with s1 = 5. For q = 0.301, the value is 301, so the render-state texture is
                // used with s1 = 2.
                if (pick == 0) {
                    spri = blurLayer[pick].artDrawable;
                    s1 = 5f;
                } else {
                    spri = context.renderState.blurTextureBinding0;
                    s1 = 2f;
                }
                final float n = s1 - q * 1f;

                // The ends are fixed at 1. With q = 0.3 and pick 0, n = 4.7 and the third key is
                // 4.7 − 0.9 = 3.8. With q = 0.301 and pick 1, the keys are ≈1.699 and ≈0.796.
                TouchPoint[] tps = new TouchPoint[4];
                tps[0] = new TouchPoint();
                tps[0].x = 0f;
                tps[0].y = tps[0].width = 1f;
                tps[0].type = color;
                tps[1] = new TouchPoint();
                tps[1].x = 0.1f;
                tps[1].y = tps[1].width = n;
                tps[1].type = color;
                tps[2] = new TouchPoint();
                tps[2].x = 0.9f;
                tps[2].y = tps[2].width = n - 3f * q;
                tps[2].type = color;
                tps[3] = new TouchPoint();
                tps[3].x = 1f;
                tps[3].y = tps[3].width = 1f;
                tps[3].type = color;

                final float vel = TextHelper.scaleOffset(q, 20f, 20f, 20f);
                // Above 0.5, x goes from 0.6w to 1.0w across (0.5, 1), for example 0.8w at q =
                // 0.75. y is fixed at 0.8h and the y velocity is negative. Otherwise y is 0 and
                // the y velocity is positive.
                if (q > 0.5f) {
                    ts.acceleration = new Vector2(context.canvasWidth * (0.6f + 0.8f * (q-0.5f)), context.canvasHeight*0.8f);//RIGHT
                    ts.velocity = new Vector2(0f, -Math.abs(vel * vy));
                } else {
                    ts.acceleration = new Vector2(TextHelper.scaleThenAdd(context.canvasWidth, q, 0.8f, 0.1f), 0f);
                    ts.velocity = new Vector2(0f, Math.abs(vel * vy));
                }

                ts.timestamp = SystemClock.uptimeMillis();
                ts.speed = 0f;
                ts.startX = 0f;
                ts.startY = 0f;
                ts.radius = 12f;
                ts.locked = false;
                ts.active = false;
                ts.sprite = spri;
                // q in [0, 1) puts this in [0, π).
                ts.alpha = q * (float) Math.PI;
                ts.particles = tps;
                ts.paused = true;
                return true;
            }

            @Override
            public PointerState getTouchState() {
                return new PointerState();
            }
        });

        g = tex;
        // The group is tagged with preset 42's type code, and its payload shares the mask's
        // analyzer.
        GroupLayer group = new GroupLayer((AveePreset.PresetType.AveePreset_42.code), g);
        group.payload = spectrumAnalyzer;
        return group;
    }
}
