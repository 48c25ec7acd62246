/*
 * Builds the layer tree for preset 19 around one circle center whose vertical position depends on
 * the canvas aspect ratio. Two images are registered on the preset, and layers later refer to them
 * by name. A blank texture layer holds a spectrum-driven mask, three touch-spawned particle
 * emitters, an image layer, four circular renderers sized from one set of radii, and an art layer.
 * The returned group carries the same spectrum analyzer as its payload, so the mask source and the
 * group share one instance.
 */
package app.effect.preset;

import android.graphics.Color;
import android.graphics.PointF;
import android.os.SystemClock;

import app.draw.position.CirclePath;
import app.draw.position.ColorGradient;
import app.draw.position.SideStroke;
import app.draw.position.SpectrumAnalyzer;
import app.draw.position.WaveStroke;
import app.draw.position.ZigzagStroke;
import app.geom.vector.Vector2;
import app.particle.gl.ParticleSprite;
import app.particle.gl.RenderContext;
import app.render.effect.BarRenderer;
import app.render.effect.BlankTextureLayer;
import app.render.effect.BlurredArtLayer;
import app.render.effect.GroupLayer;
import app.render.effect.MaskLayer;
import app.render.effect.ParticleEmitter;
import app.render.effect.AlbumArtLayer;
import app.render.effect.WaveRenderer;
import app.text2.TextHelper;
import app.visualizer.touch.PointerHandler;
import app.visualizer.touch.PointerState;
import app.visualizer.touch.Randomizer;
import app.visualizer.touch.TouchPoint;
import avee.player.AveePreset;
import avee.player.Effect;

import java.util.Random;

public class Preset19Effect extends Effect {
    @Override
    public GroupLayer buildEffect() {
        AveePreset p = preset;
        // Each image is both appended to the preset's layer list and keyed by its name, so the
        // `songId` and `createTextLayer` lookups below find them. Its path is the preset name
        // joined with the relative asset path.
        AveePreset.NamedPath path = new AveePreset.NamedPath("preset19_0", TextHelper.appendTwoStrings(new StringBuilder(), p.name, "preset_19/preset_02.png"));
        p.layers.add(path);
        p.layersByName.put(path.name, path);
        p = preset;
        path = new AveePreset.NamedPath("preset19_1", TextHelper.appendTwoStrings(new StringBuilder(), p.name, "preset_19/preset_01.png"));
        p.layers.add(path);
        p.layersByName.put(path.name, path);

        app.render.effect.BlankTextureLayer tex = new BlankTextureLayer();
        // `initMask` is applied to the empty layer before any children are added.
        initMask(tex);
        MaskLayer maskLayer = new MaskLayer();

        SpectrumAnalyzer spectrumAnalyzer = new SpectrumAnalyzer();
        spectrumAnalyzer.mode = 2;
        spectrumAnalyzer.setBandCount(600);
        // This analyzer also becomes the group's payload at the end, so both hold the same
        // instance.
        maskLayer.maskSource = spectrumAnalyzer;
        tex.children.add(maskLayer);

        BlurredArtLayer b;

        float radius;
        float rmsSize;
        float size;
        float nSize;
        float nRad;

        float ts;

        // layout depends on the canvas aspect ratio
        final double r = preset.width / (preset.height * 1.f);
        // Near-square canvases fall here: 1000x1000 gives r = 1, so size = 0.448 and nSize =
        // 0.112, both 0.8 times the last branch's values.
        if (r <= 1.25 && r >= 0.8) {
            radius = 0.272f;
            rmsSize = 0.27777776f;
            size = 0.56f * 0.8f;
            nSize = 0.14f * 0.8f;
            nRad = 0.5f;
            ts = 0.32000002f;
        } else if (r > 1.7) {
            radius = 0.289f;
            rmsSize = 0.2951389f;
            size = 0.56f * 0.85f;
            nSize = 0.14f * 0.85f;
            nRad = 0.5f;
            ts = 0.34f;
        } else {
            radius = 0.34f;
            rmsSize = 0.3472222f;
            size = 0.56f;
            nSize = 0.14f;
            nRad = 0.6263889f;
            ts = 0.40f;
        }

        // Every renderer below uses `anchorY = nRad`, so all of them share one center with this
        // layer.
        b = new BlurredArtLayer();
        b.setBlurArt(false);

        b.anchorX = 0.5f;
        b.anchorY = nRad;
        b.offsetX = 0.5f;
        b.offsetY = 0.5f;
        b.offsetSourceX = rmsSize;
        b.offsetSourceY = rmsSize;
        // With all four by-short-side flags set, the `rmsSize` extents scale with the shorter
        // canvas side, so one value serves both axes.
        b.offsetXByShortSide = true;
        b.offsetYByShortSide = true;
        b.widthByShortSide = true;
        b.heightByShortSide = true;
        b.songId = "preset19_0";
        // Bit 2 of `offsetFlags` is also set on the rms and outline bars, and on the second and
        // third emitters.
        b.offsetFlags = 1<<2;

        WaveRenderer waveRenderer = new WaveRenderer();
        // The wave sits at `radius`, slightly inside the art's `rmsSize` in every branch (for
        // example, 0.34 against 0.347).
        waveRenderer.pointCalculator = new CirclePath();
        waveRenderer.primaryDrawer = new SideStroke();
        waveRenderer.anchorX = 0.5f;
        waveRenderer.anchorY = nRad;
        waveRenderer.offsetSourceX = radius;
        waveRenderer.offsetSourceY = radius;
        waveRenderer.offset = 0.4f;
        waveRenderer.scale = 10f;
        waveRenderer.smoothing = 0.2f;
        // A three-stop gradient: two stops at 0 and 0.5 from `buildPairList`, then a third at 1
        // added below. Here all three use one value, so the gradient is uniform.
        ColorGradient waveColors = TextHelper.buildPairList(0xff000000, 0f, 0xff000000, 0.5f);
        waveColors.addStop(0xff000000, 1f);
        waveRenderer.colorProvider = waveColors;
        waveRenderer.animated = true;

        // The bar ring sits at the larger `size` radius, with a zigzag primary drawer and a wave
        // secondary drawer.
        BarRenderer barRenderer = new BarRenderer();
        barRenderer.pointCalculator = new CirclePath();
        ZigzagStroke zigzagStroke = new ZigzagStroke();
        zigzagStroke.scale = 0.8f;
        barRenderer.primaryDrawer = zigzagStroke;
        WaveStroke waveStroke = new WaveStroke();
        waveStroke.spacing = 0.8f;
        barRenderer.secondaryDrawer = waveStroke;
        barRenderer.anchorX = 0.5f;
        barRenderer.anchorY = nRad;
        barRenderer.offsetSourceX = size;
        barRenderer.offsetSourceY = size;
        barRenderer.offset = 0.004f;
        barRenderer.scale = 10f;
        barRenderer.smoothing = 0.2f;
        // The stops at 0 and 1 share one color, with a different one at 0.5.
        ColorGradient barColors = TextHelper.buildPairList(0xFFFF0000, 0f, 0xff000000, 0.5f);
        barColors.addStop(0xFFFF0000, 1f);
        barRenderer.colorProvider = barColors;
        barRenderer.animated = true;

        // This ring sits at the small `nSize` radius, and `sizeSource` ties its size to the `$rms`
        // source, scaled by 0.0004.
        BarRenderer rmsBarRenderer = new BarRenderer();
        rmsBarRenderer.pointCalculator = new CirclePath();
        SideStroke rmsStroke = new SideStroke();
        rmsStroke.sideType = SideStroke.SideType.SIDE_TYPE_A;
        rmsBarRenderer.primaryDrawer = rmsStroke;
        rmsBarRenderer.anchorX = 0.5f;
        rmsBarRenderer.anchorY = nRad;
        rmsBarRenderer.offsetSourceX = nSize;
        rmsBarRenderer.offsetSourceY = nSize;
        rmsBarRenderer.offset = 0.4f;
        rmsBarRenderer.scale = 4f;
        rmsBarRenderer.smoothing = 0.2f;
        rmsBarRenderer.sizeSource = "$rms";
        rmsBarRenderer.sizeSourceScale = 0.0004f;
        ColorGradient rmsColors = TextHelper.buildPairList(0xff000000, 0f, 0xFFFF212D, 0.5f);
        rmsColors.addStop(0xff000000, 1f);
        rmsBarRenderer.colorProvider = rmsColors;
        rmsBarRenderer.animated = true;
        rmsBarRenderer.offsetFlags = 1<<2;

        // Same geometry as the rms ring, but with offset 0.38 and scale 3.8 instead of 0.4 and 4,
        // and without a size source.
        BarRenderer outlineBarRenderer = new BarRenderer();
        outlineBarRenderer.pointCalculator = new CirclePath();
        SideStroke outlineStroke = new SideStroke();
        outlineStroke.sideType = SideStroke.SideType.SIDE_TYPE_A;
        outlineBarRenderer.primaryDrawer = outlineStroke;
        outlineBarRenderer.anchorX = 0.5f;
        outlineBarRenderer.anchorY = nRad;
        outlineBarRenderer.offsetSourceX = nSize;
        outlineBarRenderer.offsetSourceY = nSize;
        outlineBarRenderer.offset = 0.38f;
        outlineBarRenderer.scale = 3.8f;
        outlineBarRenderer.smoothing = 0.2f;
        ColorGradient outlineColors = TextHelper.buildPairList(0xff000000, 0f, 0xff000000, 0.5f);
        outlineColors.addStop(0xff000000, 1f);
        outlineBarRenderer.colorProvider = outlineColors;
        outlineBarRenderer.animated = true;
        outlineBarRenderer.offsetFlags = 1<<2;

        // The image layer shows `preset19_1`, is centered like the rings at (0.5, nRad), and uses
        // extents `ts` from the aspect branch.
        AlbumArtLayer textLayer = createTextLayer("preset19_1", 0.5f, nRad, ts, ts, 0.f, 0.9f);
        textLayer.setSizeSource(0.08f, 1.2f, 5, 60);

        // One `Random` is captured by all three spawners, so they draw from a single shared
        // sequence.
        Random random = new Random();

        ParticleEmitter emitter;
        ParticleEmitter emitter1;
        ParticleEmitter emitter2;


        // This emitter spawns every 0.04 time units, more often than the other two (0.18), with
        // half their `sizeScale`. It sets only bit 1 in `offsetFlags`.
        emitter = new ParticleEmitter();
        emitter.anchorX = 0.f;
        emitter.anchorY = 0.4f;
        emitter.sizeScale = 3f;
        emitter.setParticleCount(1000);
        emitter.spawnInterval = 0.040f;
        emitter.randomSource = new Randomizer();
        emitter.offsetFlags = 1 << 1;
        emitter.setSpawner(new PointerHandler() {

            @Override
            public PointerState getTouchState() {
                return new PointerState();
            }

            @Override
            public boolean onTouch(RenderContext context, PointerState ts, PointF mouse, PointF offset) {
                // The offset is damped by 0.2 and normalised together with a unit third component,
                // so len ≥ 1 and gz lies in (0, 1]. With offset (0, 0): len = 1, vx = vy = 0 and
                // gz = 1. With offset (10, 0): dx = 2, len ≈ 2.236, vx ≈ 0.894 and gz ≈ 0.447.
                final float velocity = 0.2f;
                final float dx = offset.x * velocity;
                final float dy = offset.y * velocity;
                final float gravity = 1.f;
                final float len = (float) Math.sqrt(dx * dx + dy * dy + gravity * gravity);
                final float vx = dx / len;
                final float vy = dy / len;
                final float gz = 1f / len;
                final float q = random.nextFloat();
                // q is in [0, 1), and radius 10 is chosen when floor(1000q) is a multiple of 3.
                // For example, q = 0.3 gives 300, so radius 10, while q = 0.301 gives 301, so
                // radius 0.
                final int flicker = ((int) (1000.f * q) % 3 == 0) ? 10 : 0;
                // The sprite is read from the render state at each spawn, not when the effect is
                // built.
                final ParticleSprite spri = context.renderState.blurTextureBinding0;
                final TouchPoint[] tps = new TouchPoint[4];
                for (int i = 0; i < tps.length; i++) {
                    tps[i] = new TouchPoint();
                }

                // Four keys along x, at 0, 0.2, 0.8 and 1, give each particle a y and width
                // profile.
                tps[0].x = 0f;
                tps[1].x = 0.2f;
                tps[2].x = 0.8f;
                tps[3].x = 1f;

                int i = (int)(Math.floor((Math.atan2(offset.y, offset.x) + Math.PI) / (2.f * Math.PI) * 5.9f));
                i = ((int) context.offsetX / 3000 + i) % 6;
                float s1 = 0.7f;

                // y and width are equal at each key and never decrease. With gz = 1, the keys are
                // 0.7, 0.94, 1.9 and 1.9. With gz ≈ 0.447, they are 0.7, ≈0.807, ≈1.237 and
                // ≈1.237, so larger offsets give flatter profiles.
                tps[0].y = tps[0].width = s1;
                tps[1].y = tps[1].width = s1 + gz * 1.2f * tps[1].x;
                tps[2].y = tps[2].width = s1 + gz * 1.2f;
                tps[3].y = tps[3].width = s1 + gz * 1.2f;

                tps[0].type = 0xffffffff;
                tps[1].type = 0xffffffff;
                tps[2].type = 0xffffffff;
                tps[3].type = 0xffffffff;

                final float vel = TextHelper.scaleOffset(q, 100f, 30f, 10f);
                // This is set from the canvas size, so it scales with it: 1080x1920 gives (540,
                // 1152).
                ts.acceleration = new Vector2(0.5f * context.canvasWidth, 0.6f * context.canvasHeight);
                // The x component is halved and the y component negated, both relative to the
                // normalised direction.
                ts.velocity = new Vector2(vel * vx * 0.5f, -vel * vy);
                ts.timestamp = SystemClock.uptimeMillis();
                ts.speed = 0f;
                ts.startX = 0f;
                ts.startY = 0f;
                ts.radius = flicker;
                ts.locked = false;
                ts.active = false;
                ts.sprite = spri;
                ts.particles = tps;
                // The spawn state is returned fully reset: zero speed and start point, `active`
                // and `locked` off, and `paused` on.
                ts.paused = true;
                return true;
            }
        });
        tex.children.add(emitter);
        // Apart from the fixed key color below, this spawner repeats the first one step for step.
        // A change to the shared math has to be made in all three.
        emitter2 = new ParticleEmitter();
        emitter2.anchorX = 0.f;
        emitter2.anchorY = 0.4f;
        emitter2.sizeScale = 6f;
        emitter2.setParticleCount(1000);
        emitter2.spawnInterval = 0.18f;
        emitter2.randomSource = new Randomizer();
        emitter2.offsetFlags = (1 << 1) | (1 << 2);
        emitter2.setSpawner(new PointerHandler() {
            @Override
            public PointerState getTouchState() {
                return new PointerState();
            }

            @Override public boolean onTouch(RenderContext context, PointerState ts, PointF mouse, PointF offset) {
                final float velocity = 0.2f;
                final float dx = offset.x * velocity;
                final float dy = offset.y * velocity;
                final float gravity = 1.f;
                final float len = (float) Math.sqrt(dx * dx + dy * dy + gravity * gravity);
                final float vx = dx / len;
                final float vy = dy / len;
                final float gz = 1f / len;
                final float q = random.nextFloat();
                final int flicker = ((int) (1000.f * q) % 3 == 0) ? 10 : 0;
                final ParticleSprite spri = context.renderState.blurTextureBinding0;
                final TouchPoint[] tps = new TouchPoint[4];
                for (int i = 0; i < tps.length; i++) {
                    tps[i] = new TouchPoint();
                }

                tps[0].x = 0f;
                tps[1].x = 0.2f;
                tps[2].x = 0.8f;
                tps[3].x = 1f;

                int i = (int) (Math.floor((Math.atan2(offset.y, offset.x) + Math.PI) / (2.f * Math.PI) * 5.9f));
                i = ((int) context.offsetX / 3000 + i) % 6;
                float s1 = 0.7f;
                tps[0].y = tps[0].width = s1;
                tps[1].y = tps[1].width = s1 + gz * 1.2f * tps[1].x;
                tps[2].y = tps[2].width = s1 + gz * 1.2f;
                tps[3].y = tps[3].width = s1 + gz * 1.2f;
                // The same color goes on all four keys, unlike the per-key values of the first
                // emitter.
                final int clr = Color.parseColor("#FFF29561");
                tps[0].type = clr;
                tps[1].type = clr;
                tps[2].type = clr;
                tps[3].type = clr;

                final float vel = TextHelper.scaleOffset(q, 100f, 30f, 10f);
                ts.acceleration = new Vector2(0.5f * context.canvasWidth, 0.6f * context.canvasHeight);
                ts.velocity = new Vector2(vel * vx * 0.5f, -vel * vy);
                ts.timestamp = SystemClock.uptimeMillis();
                ts.speed = 0f;
                ts.startX = 0f;
                ts.startY = 0f;
                ts.radius = flicker;
                ts.locked = false;
                ts.active = false;
                ts.sprite = spri;
                ts.particles = tps;
                ts.paused = true;
                return true;
            }
        });
        tex.children.add(emitter2);
        // This third emitter matches the second in every setting and differs only in its key
        // color.
        emitter1 = new ParticleEmitter();
        emitter1.anchorX = 0.f;
        emitter1.anchorY = 0.4f;
        emitter1.sizeScale = 6f;
        emitter1.setParticleCount(1000);
        emitter1.spawnInterval = 0.18f;
        emitter1.randomSource = new Randomizer();
        emitter1.offsetFlags = (1 << 1) | (1 << 2);
        emitter1.setSpawner(new PointerHandler() {
            @Override
            public PointerState getTouchState() {
                return new PointerState();
            }

            @Override
            public boolean onTouch(RenderContext context, PointerState ts, PointF mouse, PointF offset) {
                final float velocity = 0.2f;
                final float dx = offset.x * velocity;
                final float dy = offset.y * velocity;
                final float gravity = 1.f;
                final float len = (float) Math.sqrt(dx * dx + dy * dy + gravity * gravity);
                final float vx = dx / len;
                final float vy = dy / len;
                final float gz = 1f / len;
                final float q = random.nextFloat();
                final int flicker = ((int) (1000.f * q) % 3 == 0) ? 10 : 0;
                final ParticleSprite spri = context.renderState.blurTextureBinding0;
                final TouchPoint[] tps = new TouchPoint[4];
                for (int i = 0; i < tps.length; i++) {
                    tps[i] = new TouchPoint();
                }

                tps[0].x = 0f;
                tps[1].x = 0.2f;
                tps[2].x = 0.8f;
                tps[3].x = 1f;

                int i = (int) (Math.floor((Math.atan2(offset.y, offset.x) + Math.PI) / (2.f * Math.PI) * 5.9f));
                i = ((int) context.offsetX / 3000 + i) % 6;
                float s1 = 0.7f;
                tps[0].y = tps[0].width = s1;
                tps[1].y = tps[1].width = s1 + gz * 1.2f * tps[1].x;
                tps[2].y = tps[2].width = s1 + gz * 1.2f;
                tps[3].y = tps[3].width = s1 + gz * 1.2f;
                // Parsed again at every spawn, like the second emitter's color.
                final int clr = Color.parseColor("#FFF50F06");
                tps[0].type = clr;
                tps[1].type = clr;
                tps[2].type = clr;
                tps[3].type = clr;

                final float vel = TextHelper.scaleOffset(q, 100f, 30f, 10f);
                ts.acceleration = new Vector2(0.5f * context.canvasWidth, 0.6f * context.canvasHeight);
                ts.velocity = new Vector2(vel * vx * 0.5f, -vel * vy);
                ts.timestamp = SystemClock.uptimeMillis();
                ts.speed = 0f;
                ts.startX = 0f;
                ts.startY = 0f;
                ts.radius = flicker;
                ts.locked = false;
                ts.active = false;
                ts.sprite = spri;
                ts.particles = tps;
                ts.paused = true;
                return true;
            }
        });
        // The children are appended in this order: three emitters, the image layer, then the four
        // rings, and finally the art layer.
        tex.children.add(emitter1);

        tex.children.add(textLayer);
        // The image layer is given a back-reference to its parent once it has been added.
        textLayer.renderer = tex;

        tex.children.add(barRenderer);
        tex.children.add(waveRenderer);
        tex.children.add(rmsBarRenderer);
        tex.children.add(outlineBarRenderer);
        tex.children.add(b);
        // The group is tagged with preset 19's type code and wraps the filled texture layer.
        GroupLayer group = new GroupLayer((AveePreset.PresetType.AveePreset_19.code), tex);
        group.payload = spectrumAnalyzer;
        return group;
    }
}
