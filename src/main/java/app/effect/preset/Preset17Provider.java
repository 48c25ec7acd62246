/*
 * Builds the layer tree for a preset made of sixteen image tiles, a spectrum-driven mask and two
 * particle emitters, all under one blank base layer. The sixteen generated names are registered as
 * image paths on the preset and reused as each tile's songId. The canvas aspect ratio picks the
 * tile size and one of three anchor tables. Both emitters' spawner callbacks share one Random and
 * one colour table; on each call they fill a PointerState with a four-point width profile, a speed
 * and a direction. The returned GroupLayer carries the same SpectrumAnalyzer that drives the mask
 * as its payload.
 */
package app.effect.preset;

import android.graphics.PointF;
import android.os.SystemClock;

import java.util.Locale;
import java.util.Random;

import avee.player.Effect;
import avee.player.AveePreset;
import app.geom.vector.Vector2;
import app.particle.gl.ParticleSprite;
import app.particle.gl.RenderContext;
import app.render.effect.BlankTextureLayer;
import app.render.effect.BlurredArtLayer;
import app.render.effect.GroupLayer;
import app.render.effect.MaskLayer;
import app.render.effect.ParticleEmitter;
import app.visualizer.touch.PointerHandler;
import app.visualizer.touch.PointerState;
import app.visualizer.touch.Randomizer;
import app.visualizer.touch.TouchPoint;
import app.draw.position.SpectrumAnalyzer;
import app.text2.TextHelper;

public class Preset17Provider extends Effect
{
    
    public Preset17Provider()
    {
    }
    
    @Override
    public GroupLayer buildEffect()
    {
        // Names run "preset_01" to "preset_16"; the same string becomes a registered path name and
        // the matching tile's songId, which ties tile i to image i.
        String title[] = new String[16];
        for (int i = 0; i < 16; i++)
        {
            title[i] = String.format(Locale.CHINA, "preset_%02d", i + 1);
            AveePreset.NamedPath path = new AveePreset.NamedPath(
                    title[i],
                    preset.name + String.format(Locale.CHINA, "preset_17/preset_%02d.png", i + 1));
            preset.layers.add(path);
            preset.layersByName.put(path.name, path);
        }
        BlankTextureLayer baseLayer = new BlankTextureLayer();
        initMask(baseLayer);
        MaskLayer maskLayer = new MaskLayer();
        SpectrumAnalyzer specn = new SpectrumAnalyzer();
        specn.mode = 2;
        specn.setBandCount(48);
        maskLayer.maskSource = specn;
        // Width over height; the 1.0f factor makes the division floating point even if both fields
        // are integers, e.g. 1920x1080 gives 1.78 rather than 1.
        double amp = preset.width / (preset.height * 1.0f);
        // Near-square (0.8 to 1.25) gives 0.0015, wider than 1.7 gives 0.0023, and everything
        // else, portrait or between 1.25 and 1.7, gives 0.003; 1080x1920 is 0.5625 and so takes
        // 0.003.
        float size = amp >= 0.8 && amp <= 1.25 ? 0.0015f : (amp > 1.7 ? 0.0023f : 0.003f);

        BlurredArtLayer l[] = new BlurredArtLayer[16];
        for (int i = 0; i < 16; i++)
        {
            l[i] = new BlurredArtLayer();
            l[i].setBlurArt(false);
            l[i].offsetX = 0.5f;
            l[i].offsetY = 0.5f;
            l[i].offsetXByShortSide = true;
            l[i].offsetYByShortSide = true;
            l[i].widthByShortSide = true;
            l[i].heightByShortSide = true;
            l[i].songId = title[i];
            l[i].setSizeSource(size, 1.2f, i, 16);
            l[i].offsetSourceX = 0.11f;
            // Every tile starts at 0.11; only the tiles below that assign a different value move
            // off it.
            l[i].offsetSourceY = 0.11f;
        }

        // These are the anchors for the default aspect band. The square and wide branches further
        // down replace only anchorX and anchorY and leave these offsetSource overrides as they
        // are.
        l[0].anchorX = 0.368f;
        l[0].anchorY = 0.392f;
        l[0].offsetSourceX = 0.22f;
        l[0].offsetSourceY = 0.22f;
        l[1].anchorX = 0.494f;
        l[1].anchorY = 0.404f;
        l[2].anchorX = 0.618f;
        l[2].anchorY = 0.401f;
        l[3].anchorX = 0.161f;
        l[3].anchorY = 0.508f;
        l[4].anchorX = 0.292f;
        l[4].anchorY = 0.504f;
        l[4].offsetSourceX = 0.12f;
        l[4].offsetSourceY = 0.12f;
        l[5].anchorX = 0.403f;
        l[5].anchorY = 0.517f;
        l[6].anchorX = 0.470f;
        l[6].anchorY = 0.517f;
        l[7].anchorX = 0.585f;
        l[7].anchorY = 0.511f;
        l[8].anchorX = 0.698f;
        l[8].anchorY = 0.516f;
        l[8].offsetSourceX = 0.12f;
        l[8].offsetSourceY = 0.12f;
        l[9].anchorX = 0.822f;
        l[9].anchorY = 0.515f;
        l[9].offsetSourceX = 0.11f;
        l[9].offsetSourceY = 0.11f;
        l[10].anchorX = 0.21f;
        l[10].anchorY = 0.624f;
        l[10].offsetSourceX = 0.1f;
        l[10].offsetSourceY = 0.1f;
        l[11].anchorX = 0.35f;
        l[11].anchorY = 0.63f;
        l[11].offsetSourceX = 0.11f;
        l[11].offsetSourceY = 0.11f;
        l[12].anchorX = 0.488f;
        l[12].anchorY = 0.628f;
        l[12].offsetSourceX = 0.15f;
        l[12].offsetSourceY = 0.15f;
        l[13].anchorX = 0.578f;
        l[13].anchorY = 0.628f;
        l[13].offsetSourceX = 0.13f;
        l[13].offsetSourceY = 0.13f;
        l[14].anchorX = 0.661f;
        l[14].anchorY = 0.635f;
        l[14].offsetSourceX = 0.13f;
        l[14].offsetSourceY = 0.13f;
        l[15].anchorX = 0.788f;
        l[15].anchorY = 0.628f;
        l[15].offsetSourceX = 0.13f;
        l[15].offsetSourceY = 0.13f;

        // Near-square and very wide canvases use their own tile positions
        if (amp >= 0.8 && amp <= 1.25)
        {
            // Holds x,y pairs in tile order. The loop reads pos[i * 2 + 1] up to index 31, so the
            // table needs exactly 32 values for the 16 tiles.
            float pos[] = new float[]{
                    0.410f, 0.342f,
                    0.500f, 0.352f,
                    0.590f, 0.352f,
                    0.280f, 0.508f,
                    0.370f, 0.504f,
                    0.430f, 0.517f,
                    0.500f, 0.517f,
                    0.600f, 0.511f,
                    0.680f, 0.516f,
                    0.760f, 0.515f,
                    0.310f, 0.654f,
                    0.400f, 0.660f,
                    0.480f, 0.658f,
                    0.540f, 0.658f,
                    0.600f, 0.665f,
                    0.700f, 0.658f,
            };

            for (int i = 0; i < l.length; i++)
            {
                l[i].anchorX = pos[i * 2];
                l[i].anchorY = pos[i * 2 + 1];
            }
        } else if (amp > 1.7)
        {
            // In the wide layout the x values are pulled toward the centre, from 0.34 to 0.69
            // against 0.16 to 0.82 in the default table.
            float pos[] = new float[]{
                    0.420f, 0.358f,
                    0.500f, 0.378f,
                    0.580f, 0.378f,
                    0.340f, 0.508f,
                    0.400f, 0.504f,
                    0.460f, 0.517f,
                    0.500f, 0.517f,
                    0.570f, 0.511f,
                    0.630f, 0.516f,
                    0.690f, 0.515f,
                    0.360f, 0.654f,
                    0.420f, 0.660f,
                    0.490f, 0.658f,
                    0.540f, 0.658f,
                    0.580f, 0.665f,
                    0.640f, 0.658f,
            };

            for (int i = 0; i < l.length; i++)
            {
                l[i].anchorX = pos[i * 2];
                l[i].anchorY = pos[i * 2 + 1];
            }
        }

        // Unseeded, so every build gives a different sequence. Both spawner callbacks capture this
        // one instance and draw from it in turn.
        Random RND = new Random();

        ParticleEmitter p1 = new ParticleEmitter();
        p1.anchorX = 0;
        p1.anchorY = 0.5f;
        p1.sizeScale = 3;
        p1.setParticleCount(1000);
        p1.spawnInterval = 0.04f;
        p1.randomSource = new Randomizer();
        p1.offsetFlags = 2;
        // Every entry is -1, all bits set, so each index gives the same value; only the length of
        // six feeds the index arithmetic below.
        final int COLOR[] = new int[]
                {
                        -0x1,
                        -0x1,
                        -0x1,
                        -0x1,
                        -0x1,
                        -0x1,
                };
        p1.setSpawner(new PointerHandler()
        {
            @Override
            public PointerState getTouchState()
            {
                // A fresh state object is returned on each call, and onTouch fills in every field
                // it uses.
                return new PointerState();
            }

            static final float FADE = 0.2f;
            static final float MIN_SPEED = 100f;
            static final float DROP = 2.3f;
            static final int RANGE = 1000;
            static final int RND_RD = 3000;
            static final float RADIUS = 10f;

            @Override
            public boolean onTouch(RenderContext renderContext,
                                   PointerState touchState,
                                   PointF center,
                                   PointF tor)
            {
                float dx = tor.x * FADE;
                float dy = tor.y * FADE;

                // Length of the vector (dx, dy, 1). The added 1 keeps l at least 1, so a zero tor
                // gives l = 1 and no division by zero. Example: tor (15, 20) gives dx 3, dy 4, l ≈
                // 5.10, and after division dx ≈ 0.59 and dy ≈ 0.78.
                float l = (float) Math.sqrt(1 * 1f + (dy * dy + dx * dx));

                dx = dx / l;
                dy = dy / l;

                final float flavor = RND.nextFloat();
                // The radius is RADIUS only when floor(1000 * flavor) is divisible by 3, about one
                // draw in three. flavor 0.5 gives 500, remainder 2, so r is 0; flavor 0.6 gives
                // 600, so r is 10.
                float r = ((int) (RANGE * flavor) % 3 == 0 ? 1 : 0) * RADIUS;

                ParticleSprite pp = renderContext.renderState.blurTextureBinding0;

                TouchPoint[] tp = new TouchPoint[4];
                for (int ii = 0; ii < tp.length; ii++)
                {
                    tp[ii] = new TouchPoint();
                }

                // The four points sit at 0, 0.2, 0.8 and 1. Assigning them in reverse gives the
                // same result as the ascending order used in p2.
                tp[3].x = 1;
                tp[2].x = 0.8f;
                tp[1].x = 0.2f;
                tp[0].x = 0f;

                final double aaa = Math.atan2(tor.y, tor.x);
                // Maps the atan2 angle in [-π, π] to [0, 1] and scales it by 5.9, not 6, so the
                // angle π floors to 5 rather than overrunning. tor (1, 0) gives 0.5 × 5.9 = 2.95,
                // so index 2.
                int ccc = (int) Math.floor(((aaa + Math.PI) / (2 * Math.PI)) * (COLOR.length - 0.1f));
                // The cast applies to offsetX before the integer division, so the index advances
                // by one every 3000 units. offsetX 7000 adds 2; with ccc 5, (2 + 5) % 6 = 1.
                int ccccc = (((int) renderContext.offsetX / RND_RD) + ccc) % COLOR.length;

                // Each chained assignment makes y and width equal. With l = 1 the profile is 2.3,
                // 3.5, 8.3, 8.3; with l ≈ 5.10 it is 2.3, about 2.54, 3.48 and 3.48. A steeper tor
                // therefore gives a flatter profile.
                tp[0].width = tp[0].y = DROP;
                tp[1].width = tp[1].y = 1f / l * 6 * tp[1].x + tp[0].y;
                tp[2].width = tp[2].y = 1f / l * 6 + tp[0].y;
                tp[3].width = tp[3].y = 1f / l * 6 + tp[0].y;

                // All four points share one type, so a particle never mixes values along its
                // profile.
                int type = COLOR[ccccc];
                tp[0].type = type;
                tp[1].type = type;
                tp[2].type = type;
                tp[3].type = type;

                float vel = TextHelper.scaleOffset(flavor, MIN_SPEED, 30f, 10f);

                // Holds half the canvas width and height, so it is recomputed on each spawn and
                // follows canvas size changes.
                touchState.acceleration = new Vector2(renderContext.canvasWidth * 0.5f, renderContext.canvasHeight * 0.5f);
                // The y component is negated, which flips the vertical direction of the normalised
                // vector before scaling by vel.
                touchState.position = new Vector2(dx * vel, -dy * vel);
                // uptimeMillis is the monotonic time since boot, not wall-clock time.
                touchState.timestamp = SystemClock.uptimeMillis();
                touchState.speed = 0;
                touchState.startX = 0;
                touchState.startY = 0;
                touchState.radius = r;
                touchState.locked = false;
                touchState.active = false;
                touchState.sprite = pp;
                touchState.particles = tp;
                touchState.paused = true;

                // Always returns true, so every spawn request is accepted.
                return true;
            }
        });

        ParticleEmitter p2 = new ParticleEmitter();
        p2.anchorX = 0;
        p2.anchorY = 0.5f;
        p2.sizeScale = 6;
        p2.setParticleCount(1000);
        p2.spawnInterval = 0.18f;
        p2.randomSource = new Randomizer();
        // Flag value 6, a superset of p1's 2.
        p2.offsetFlags = 2 | 4;
        p2.setSpawner(new PointerHandler()
        {
            @Override
            public PointerState getTouchState()
            {
                return new PointerState();
            }

            static final float FADE = 0.2f;
            static final float MIN_SPEED = 100f;
            static final float DROP = 2.3f;
            static final int RANGE = 1000;
            static final int RND_RD = 3000;
            static final float RADIUS = 10f;

            @Override
            public boolean onTouch(RenderContext renderContext, PointerState touchState, PointF center, PointF tor)
            {
                float dx = tor.x * FADE;
                float dy = tor.y * FADE;

                float l = (float) Math.sqrt(1 * 1f + (dy * dy + dx * dx));

                dx = dx / l;
                dy = dy / l;

                final float flavor = RND.nextFloat();
                float r = ((int) (RANGE * flavor) % 3 == 0 ? 1 : 0) * RADIUS;

                ParticleSprite pp = renderContext.renderState.blurTextureBinding0;

                TouchPoint[] tp = new TouchPoint[4];
                for (int ii = 0; ii < tp.length; ii++)
                {
                    tp[ii] = new TouchPoint();
                }

                tp[0].x = 0f;
                tp[1].x = 0.2f;
                tp[2].x = 0.8f;
                tp[3].x = 1f;

                final double aaa = Math.atan2(tor.y, tor.x);
                int ccc = (int) Math.floor(((aaa + Math.PI) / (2 * Math.PI)) * (COLOR.length - 0.1f));
                int ccccc = (((int) renderContext.offsetX / RND_RD) + ccc) % COLOR.length;

                // The first point is twice DROP, 4.6, against 2.3 in p1.
                tp[0].width = tp[0].y = 2f * 2.3f;
                tp[1].width = tp[1].y = TextHelper.scaleThenAdd(1f / l * 6, tp[1].x, 2f, DROP);
                // The same arguments go to tp[2] and tp[3], so those two points always get
                // identical widths.
                tp[2].width = tp[2].y = TextHelper.scaleThenAdd(1f / l, 6, 2f, DROP);
                tp[3].width = tp[3].y = TextHelper.scaleThenAdd(1f / l, 6, 2f, DROP);

                int type = COLOR[ccccc];
                tp[0].type = type;
                tp[1].type = type;
                tp[2].type = type;
                tp[3].type = type;

                float vel = TextHelper.scaleOffset(flavor, MIN_SPEED, 30f, 10f);

                touchState.acceleration = new Vector2(renderContext.canvasWidth * 0.5f, renderContext.canvasHeight * 0.5f);
                touchState.position = new Vector2(dx * vel, -dy * vel);
                touchState.timestamp = SystemClock.uptimeMillis();
                touchState.speed = 0;
                touchState.startX = 0;
                touchState.startY = 0;
                touchState.radius = r;
                touchState.locked = false;
                touchState.active = false;
                touchState.sprite = pp;
                touchState.particles = tp;
                touchState.paused = true;

                return true;
            }
        });

        // The mask and both emitters go in through children.add before any tile is added.
        baseLayer.children.add(maskLayer);
        baseLayer.children.add(p1);
        baseLayer.children.add(p2);

        // Tile 14 goes in first, then 15 down to 0 skipping 4, 12 and 14, then 4 and 12 last. Each
        // tile is added exactly once.
        baseLayer.addChild(l[14]);
        for (int i = l.length - 1; i >= 0; i--)
        {
            if (i != 4 && i != 12 && i != 14)
            {
                baseLayer.addChild(l[i]);
            }
        }
        baseLayer.addChild(l[4]);
        baseLayer.addChild(l[12]);

        GroupLayer rv = new GroupLayer(AveePreset.PresetType.AveePreset_17.code, baseLayer);
        // The payload is the same analyzer instance that drives the mask.
        rv.payload = specn;
        return rv;
    }
}
