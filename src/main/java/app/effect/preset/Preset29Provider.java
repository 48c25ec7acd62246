/*
 * Builds a preset from nine registered images. Seven of them drive visible art layers placed from
 * coordinate tables, and two more back hidden layers whose artDrawable the spawner hands to each
 * particle. Under a blank root sit the emitter, the mask with a 64-band spectrum analyzer, an
 * offscreen layer, the seven visible layers and the two hidden ones, in that order. The emitter
 * comes first because it is inserted at index 0 after all the rest. An anonymous spawner captures
 * the hidden layers and one Random; for each particle, a single random draw picks the sprite, the
 * horizontal value and the size.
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
import app.render.effect.OffscreenLayer;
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

public class Preset29Provider extends Effect {
    @Override
    public GroupLayer buildEffect() {


        String[] layerNames = new String[9];


        for (int j = 0; j < layerNames.length; j++) {

            // Locale.CHINA keeps the digits ASCII, so j = 3 gives the key "preset-293" for
            // preset_29/3.png. These keys are reused as songId values below.
            String item = String.format(Locale.CHINA, "preset-29%d", j);
            layerNames[j] = item;
            String pathStr = String.format(Locale.CHINA, "preset_29/%d.png", j);
            AveePreset.NamedPath path = new AveePreset.NamedPath(item, TextHelper.appendTwoStrings(new StringBuilder(), preset.name, pathStr));
            preset.layers.add(path);
            preset.layersByName.put(path.name, path);
        }


        BlankTextureLayer root = new BlankTextureLayer();
        initMask(root);

        final MaskLayer mask = new MaskLayer();
        SpectrumAnalyzer spectrum = new SpectrumAnalyzer();
        spectrum.mode = 2;
        spectrum.setBandCount(64);
        mask.maskSource = spectrum;
        root.children.add(mask);

        OffscreenLayer drawLine = new OffscreenLayer();

        root.children.add(drawLine);

        // Each table has seven entries and the loop is bounded by bx.length, so by and bs must be
        // at least as long. Only keys 0 to 6 get visible layers.
        float[] bx = new float[]{0.20833333f, 0.33333334f, 0.6166667f, 0.6527778f, 0.33333334f, 0.75f, 0.51f};
        float[] by = new float[]{0.875f, 0.8203125f, 0.90625f, 0.7984375f, 0.9078125f, 0.875f, 0.859375f};
        float[] bs = new float[]{0.45f, 0.6f, 0.55f, 0.45f, 0.6f, 0.55f, 0.95f};
        for (int j = 0; j < bx.length; j++) {
            BlurredArtLayer layer = new BlurredArtLayer();
            layer.setBlurArt(false);

            // The third argument runs from 1 to 7. For j == 6 the call is repeated with 2, so that
            // layer ends with the same arguments as layer 1.
            layer.setSizeSource(0.005f, 2.5f, j + 1, 8);

            if (j == 6) {
                layer.setSizeSource(0.005f, 2.5f, 2, 8);
            }

            layer.offsetX = 0.5f;
            layer.offsetY = 0.5f;

            // Widths are bs·0.35 in both branches. Category 3 uses bs·0.4 for height instead of
            // bs·0.6, so bs = 0.6 gives 0.21×0.24 rather than 0.21×0.36, and it also remaps x
            // through mapRange.
            if (aspectCategory() == 3) {
                float x = TextHelper.mapRange(bx[j], 0.5f, 0.75f, 0.5f);
                float y = by[j];
                layer.anchorX = x;
                layer.anchorY = y;

                float wb = bs[j] * 0.35f;
                float hb = bs[j] * 0.4f;
                layer.offsetSourceX = wb;
                layer.offsetSourceY = hb;
            } else {
                float wb = bs[j] * 0.35f;
                float hb = bs[j] * 0.6f;
                layer.offsetSourceX = wb;
                layer.offsetSourceY = hb;

                float x = bx[j];
                float y = by[j];
                layer.anchorX = x;
                layer.anchorY = y;
            }


            layer.offsetXByShortSide = false;
            layer.offsetYByShortSide = false;
            layer.widthByShortSide = false;
            layer.heightByShortSide = false;
            layer.songId = layerNames[j];
            layer.offsetFlags = 4;

            root.children.add(layer);
        }

        // hidden layers whose drawables are used as particle sprites
        final BlurredArtLayer[] arts = new BlurredArtLayer[2];


        // Key 6 is reused here; the last visible layer shows it too.
        BlurredArtLayer a1 = createCircleLayer(layerNames[6], 0.5f, 0.5f, 0.1f, 0.1f, 0);
        a1.visible = false;
        root.children.add(a1);
        a1.renderer = root;
        arts[0] = a1;

        BlurredArtLayer a3 = createCircleLayer(layerNames[7], 0.5f, 0.5f, 0.1f, 0.1f, 0);
        a3.visible = false;
        root.children.add(a3);
        a3.renderer = root;
        arts[1] = a3;

        final Random rng = new Random();
        ParticleEmitter emitter = new ParticleEmitter();
        emitter.anchorX = 0;
        emitter.anchorY = 0.5f;
        emitter.sizeScale = 3;
        emitter.setParticleCount(1000);
        emitter.spawnInterval = 0.8f;
        emitter.randomSource = new Randomizer();
        emitter.offsetFlags = 4;
        // Index 0 places the emitter ahead of the mask and every layer already in root.children.
        root.children.add(0, emitter);

        emitter.setSpawner(new PointerHandler() {
            @Override
            public boolean onTouch(RenderContext g, PointerState my, PointF touchPos, PointF velocity) {

                float amp = 0.2f;
                // This is the same on every call: 0.2 / √1.08 ≈ 0.19245.
                float r = amp / (float) Math.sqrt(1 * 1 + (amp * amp + amp * amp));

                float random = rng.nextFloat();
                // random is in [0, 1), so 1000·random truncates to 0–999 and the remainder is 0 or
                // 1, always a valid index into arts. For example, 0.4567 gives 456 and index 0,
                // while 0.4571 gives 457 and index 1.
                int index = (int) (1000 * random) % 2;
                // The drawable is read from the hidden layer each time a particle spawns, not when
                // the preset is built.
                ParticleSprite drawable = arts[index].artDrawable;

                TouchPoint[] bezierPoints = new TouchPoint[4];
                for (int i = 0; i < bezierPoints.length; i++) {
                    bezierPoints[i] = new TouchPoint();
                }
                {
                    // random2 is in [0.5, 1.5), so the two inner points get width and y between 4
                    // and 12, while both end points stay at 1. Only the last point has type 0.
                    float random2 = random + 0.5f;
                    bezierPoints[0].x = 0;
                    bezierPoints[0].width = 1;
                    bezierPoints[0].y = 1;
                    bezierPoints[0].height = 0;
                    bezierPoints[0].type = -1;

                    bezierPoints[1].x = 0.1f;
                    bezierPoints[1].width = 8 * random2;
                    bezierPoints[1].y = 8 * random2;
                    bezierPoints[1].height = 0.4f;
                    bezierPoints[1].type = -1;

                    bezierPoints[2].x = 0.9f;
                    bezierPoints[2].width = 8 * random2;
                    bezierPoints[2].y = 8 * random2;
                    bezierPoints[2].height = 3.6f;
                    bezierPoints[2].type = -1;

                    bezierPoints[3].x = 1;
                    bezierPoints[3].width = 1;
                    bezierPoints[3].y = 1;
                    bezierPoints[3].height = 4f;
                    bezierPoints[3].type = 0;
                }
                {
                    int v3 = 40;
                    int v4 = 60;
                    float animateSizePixel = 20;
                    // v1 runs from 800 to 2000. With random = 0.5 it is 1400, and the position's y
                    // is about 0.19245·1400 ≈ 269.4.
                    float v1 = (v3 + Math.abs(random) * v4) * animateSizePixel;
                    final float width = g.canvasWidth;
                    // The same draw that chose the sprite also sets x and the size, so sprite,
                    // horizontal value and size move together.
                    float x = width * random;

                    my.acceleration = new Vector2(x, 0);
                    my.position = new Vector2(0, Math.abs(r * v1));
                    my.timestamp = SystemClock.uptimeMillis();
                    float radiusX = 28;
                    float radiusY = 20;
                    my.setBounds(radiusX, radiusY, 0, 0);
                    my.speed = 0;
                    my.startX = 0;
                    my.startY = 0;
                    my.radius = 10;
                    my.locked = false;
                    my.active = false;
                    my.sprite = drawable;
                    my.alpha = random * 3.1415927f;
                    my.particles = bezierPoints;
                    my.paused = true;
                }
                return true;
            }

            @Override
            public PointerState getTouchState() {
                return new PointerState();
            }
        });


        GroupLayer ret = new GroupLayer(AveePreset.PresetType.AveePreset_29.code, root);
        ret.payload = spectrum;
        return ret;
    }

}
