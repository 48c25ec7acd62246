/*
 * Builds a preset from body, head and circle images stacked near the bottom of the frame, plus two
 * particle emitters over a 15-band spectrum mask. The three images are registered by file name on
 * the preset and referenced through songId. Their vertical centres and sizes take one of two
 * values chosen by whether aspectCategory() exceeds 1. Each emitter gets a RandomBurstInitializer
 * built with the circle's anchor height, and its onTouch fills a PointerState for each new
 * particle. The draw order is mask, emitters, circle, body, head, all under a blank root wrapped
 * in a group whose payload is the analyzer.
 */
package app.effect.preset;

import android.graphics.PointF;
import android.os.SystemClock;

import app.geom.vector.Vector2;
import app.particle.gl.ParticleSprite;
import app.particle.gl.RenderContext;
import app.render.effect.BitmapSprite;
import app.render.effect.BlankTextureLayer;
import app.render.effect.BlurredArtLayer;
import app.render.effect.DampedSpring;
import app.render.effect.GroupLayer;
import app.render.effect.MaskLayer;
import app.render.effect.ParticleEmitter;
import app.draw.position.SpectrumAnalyzer;
import app.visualizer.touch.PointerHandler;
import app.visualizer.touch.PointerState;
import app.visualizer.touch.Randomizer;
import app.visualizer.touch.TouchPoint;
import avee.player.AveePreset;
import avee.player.Effect;

import java.util.Random;

/**
 * 预设 25：身体、头部与圆形图片，两个从圆形中心发射粒子的发射器。
 */
public class Preset25Factory extends Effect {

    @Override
    public GroupLayer buildEffect() {
        BlankTextureLayer root = new BlankTextureLayer();
        initMask(root);
        MaskLayer mask = new MaskLayer();
        SpectrumAnalyzer spectrumAnalyzer = new SpectrumAnalyzer();
        spectrumAnalyzer.mode = 2;
        spectrumAnalyzer.setBandCount(15);
        mask.maskSource = spectrumAnalyzer;
        AveePreset target = preset;
        // The registered name equals the file name, and the songId fields below use the same
        // strings.
        AveePreset.NamedPath bodyPath = new AveePreset.NamedPath("body.png",
                preset.name + "preset_25/" + "body.png");
        target.layers.add(bodyPath);
        target.layersByName.put(bodyPath.name, bodyPath);
        target = preset;
        AveePreset.NamedPath headPath = new AveePreset.NamedPath("head.png",
                preset.name + "preset_25/" + "head.png");
        target.layers.add(headPath);
        target.layersByName.put(headPath.name, headPath);
        target = preset;
        AveePreset.NamedPath circlePath = new AveePreset.NamedPath("circle.png",
                preset.name + "preset_25/" + "circle.png");
        target.layers.add(circlePath);
        target.layersByName.put(circlePath.name, circlePath);
        // Centres are measured up from the bottom and turned into anchors by 1 - centre; for
        // example 0.21097222 becomes an anchorY of about 0.789.
        float bodyCenterY = aspectCategory() > 1 ? 0.21097222f : 0.14484374f;
        float bodySize = aspectCategory() > 1 ? 0.18055555f : 0.22638889f;
        BlurredArtLayer body = new BlurredArtLayer();
        body.setBlurArt(false);
        body.offsetXByShortSide = true;
        body.offsetYByShortSide = true;
        body.widthByShortSide = true;
        body.heightByShortSide = true;
        body.songId = "body.png";
        body.offsetFlags = 4;
        body.offsetX = 0.5f;
        body.offsetY = 0.5f;
        body.anchorX = 0.5f;
        body.anchorY = 1.0f - bodyCenterY;
        body.offsetSourceX = bodySize;
        body.offsetSourceY = bodySize;
        float headCenterY = aspectCategory() > 1 ? 0.34097221f : 0.23625f;
        float headSize = aspectCategory() > 1 ? 0.3472222f : 0.43194443f;
        BlurredArtLayer head = new BlurredArtLayer();
        head.setBlurArt(false);
        head.offsetXByShortSide = true;
        head.offsetYByShortSide = true;
        head.widthByShortSide = true;
        head.heightByShortSide = true;
        head.songId = "head.png";
        head.offsetFlags = 4;
        head.offsetX = 0.5f;
        head.offsetY = 0.5f;
        head.anchorX = 0.5f;
        head.anchorY = 1.0f - headCenterY;
        head.offsetSourceX = headSize;
        head.offsetSourceY = headSize;
        float circleCenterY = aspectCategory() > 1 ? 0.3013889f : 0.20859376f;
        float circleSize = aspectCategory() > 1 ? 0.5611111f : 0.7f;
        BitmapSprite circle = new BitmapSprite();
        circle.offsetXByShortSide = true;
        circle.offsetYByShortSide = true;
        circle.widthByShortSide = true;
        circle.heightByShortSide = true;
        circle.songId = "circle.png";
        circle.offsetX = 0.5f;
        circle.offsetY = 0.5f;
        circle.offsetFlags = 4;
        circle.anchorX = 0.5f;
        circle.anchorY = 1.0f - circleCenterY;
        circle.offsetSourceX = circleSize;
        circle.offsetSourceY = circleSize;
        // Of the three images only the circle gets this spring motion.
        circle.motion = new DampedSpring();
        ParticleEmitter[] emitters = new ParticleEmitter[2];
        // Both emitters are configured the same except for the initializer index, which picks
        // their particle texture.
        for (int i = 0; i < emitters.length; i++) {
            emitters[i] = new ParticleEmitter();
            emitters[i].anchorX = 0.5f;
            emitters[i].anchorY = 0.5f;
            emitters[i].offsetSourceX = 1f;
            emitters[i].offsetSourceY = 1f;
            emitters[i].setParticleCount(1000);
            emitters[i].spawnInterval = 0.05f;
            emitters[i].randomSource = new Randomizer();
            emitters[i].offsetFlags = 4;
            emitters[i]
                    .setSpawner(new RandomBurstInitializer(i, 1.0f - circleCenterY));
        }
        // Body and head share every size-source argument except the third, which is 2 for the body
        // and 4 for the head.
        body.setSizeSource(0.0005f, 1f, 2, 15);
        head.setSizeSource(0.0005f, 1f, 4, 15);
        root.children.add(mask);
        // Emitters are added after the mask and before the images, so particles come before the
        // circle, body and head in the child list.
        for (int i = 0; i < emitters.length; i++) {
            root.addChild(emitters[i]);
        }
        root.children.add(circle);
        root.children.add(body);
        root.children.add(head);
        GroupLayer group = new GroupLayer(AveePreset.PresetType.AveePreset_25.code, root);
        group.payload = spectrumAnalyzer;
        return group;
    }

    /**
     * 粒子初始化器：以圆形图片中心为起点，随机偏移、大小与透明度。
     */
    public static class RandomBurstInitializer implements PointerHandler {
        /**
         * Selects the particle texture binding in onTouch.
         */
        public int index;
        public Random random;
        /**
         * Fraction of canvas height used for the vertical component of the centre point written
         * into the state.
         */
        public float scale;

        public RandomBurstInitializer(int index, float scale) {
            this.index = index;
            this.scale = scale;
            // Each initializer owns a separate, unseeded Random.
            this.random = new Random();
        }

        @Override
        public PointerState getTouchState() {
            // A new empty state is returned on every call.
            return new PointerState();
        }

        /**
         * Overwrites nearly every field of the passed state with a fresh random particle and
         * always returns true; both touch points are ignored.
         */
        @Override
        public boolean onTouch(RenderContext ctx, PointerState state, PointF pendingTouch, PointF latestTouch) {
            ParticleSprite sprite;
            // Index 0 uses particleTextureBindings[1] and any higher index uses [0], so the array needs at
            // least two entries.
            if (this.index > 0) {
                sprite = ctx.renderState.particleTextureBindings[0];
            } else {
                sprite = ctx.renderState.particleTextureBindings[1];
            }
            TouchPoint[] points = new TouchPoint[1];
            points[0] = new TouchPoint();
            points[0].type = -1;
            // nextInt(5) + 5 gives a value from 5 to 9, used for both y and width of the single
            // point.
            points[0].y = this.random.nextInt(5) + 5;
            points[0].width = points[0].y;
            // Holds the circle centre in pixels: half the canvas width, and canvasHeight * scale,
            // for example 1920 * 0.789 ≈ 1515.
            state.acceleration = new Vector2(ctx.canvasWidth * 0.5f,
                    ctx.canvasHeight * this.scale);
            // nextInt(628) / 100 gives an angle from 0.00 to 6.27 radians, so each component lies
            // between minus and plus the canvas width or height.
            state.position = new Vector2(
                    (float) (Math.sin(((double) this.random.nextInt(628)) / 100.0) * ((double) ctx.canvasWidth)),
                    (float) (Math.sin(((double) this.random.nextInt(628)) / 100.0) * ((double) ctx.canvasHeight)));
            state.timestamp = SystemClock.uptimeMillis();
            state.active = false;
            state.speed = 0f;
            state.startX = 0f;
            state.startY = 0f;
            state.radius = 2.3f;
            // nextFloat yields an alpha in [0, 1).
            state.alpha = this.random.nextFloat();
            state.sprite = sprite;
            state.particles = points;
            state.locked = false;
            state.paused = true;
            return true;
        }
    }
}
