/*
 * Builds a scene of three columns, each pairing an art image with a particle emitter that spawns
 * near it, plus one emitter that scatters random sprites across the canvas. Column x positions and
 * the vertical placement switch between two tables depending on whether aspectCategory() is above
 * 1; the same tables appear in buildEffect and in IndexedParticleInit, so the art and its
 * particles stay aligned. The art paths pic0.png to pic2.png are registered on the preset before
 * the art layers reference them by name. A 100-band SpectrumAnalyzer drives the mask and is
 * returned as the group payload.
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
import app.visualizer.touch.PointerHandler;
import app.visualizer.touch.PointerState;
import app.visualizer.touch.Randomizer;
import app.visualizer.touch.TouchPoint;
import avee.player.AveePreset;
import avee.player.Effect;

import java.util.Locale;
import java.util.Random;

/**
 * Preset37 preset rendering.
 */
public class Preset37 extends Effect {
    @Override
    public GroupLayer buildEffect() {
        BlankTextureLayer blankTextureLayer = new BlankTextureLayer();
        initMask(blankTextureLayer);
        MaskLayer maskLayer = new MaskLayer();
        SpectrumAnalyzer spectrumAnalyzer = new SpectrumAnalyzer();
        spectrumAnalyzer.mode = 2;
        spectrumAnalyzer.setBandCount(100);
        maskLayer.maskSource = spectrumAnalyzer;
        blankTextureLayer.children.add(maskLayer);

        // Emitter i receives IndexedParticleInit with index i, so indices 0, 1 and 2 spawn at the
        // left, center and right column respectively.
        ParticleEmitter[] emitters = new ParticleEmitter[3];
        for (int i = 0; i < 3; i++) {
            emitters[i] = new ParticleEmitter();
            emitters[i].anchorX = 0;
            emitters[i].anchorY = 0.5f;
            emitters[i].sizeScale = 3;
            emitters[i].setParticleCount(1000);
            emitters[i].spawnInterval = 0.01f;
            emitters[i].randomSource = new Randomizer();
            emitters[i].offsetFlags = 4;
            // The constructor takes (index, level), so i is the column and aspectCategory() the
            // level.
            emitters[i].setSpawner(new IndexedParticleInit(i, aspectCategory()));
            blankTextureLayer.addChild(emitters[i]);
        }

        String[] arts = new String[3];
        for (int i = 0; i < arts.length; i++) {
            arts[i] = String.format(Locale.CHINA, "pic%d.png", i);
            // Name and file coincide: arts[0] is pic0.png, registered as preset.name +
            // "preset_37/pic0.png".
            AveePreset.NamedPath namedPath = new AveePreset.NamedPath(arts[i], preset.name + "preset_37/" + arts[i]);
            preset.layers.add(namedPath);
            preset.layersByName.put(namedPath.name, namedPath);
        }
        // These x values must match the ones hardcoded in IndexedParticleInit.onTouch: xs0 is used
        // when the level is above 1, xs otherwise.
        float[] xs0 = {0.19027779f, .5f, .7986111f};
        float[] xs = {0.16111112f, .5f, .8388889f};
        // A sparse emitter (200 particles, one spawn every 0.8) driven by RandomParticleInit.
        ParticleEmitter particleEmitter = new ParticleEmitter();
        particleEmitter.anchorX = 0;
        particleEmitter.anchorY = 0.5f;
        particleEmitter.sizeScale = 3;
        particleEmitter.setParticleCount(200);
        particleEmitter.spawnInterval = .8f;
        particleEmitter.randomSource = new Randomizer();
        particleEmitter.offsetFlags = 4;
        particleEmitter.setSpawner(new RandomParticleInit());
        blankTextureLayer.children.add(particleEmitter);

        BlurredArtLayer[] blgs = new BlurredArtLayer[3];
        for (int i = 0; i < 3; i++) {
            // Example: when aspectCategory() > 1, column 0 sits at x 0.19027779 with anchorY 1 -
            // 0.097222224 ≈ 0.9028 and size ratio 0.19444445; otherwise it sits at x 0.16111112
            // with anchorY ≈ 0.9398 and ratio 0.21388888.
            float widthRatio = aspectCategory() > 1 ? 0.19444445f : 0.21388888f;
            float lx = aspectCategory() > 1 ? xs0[i] : xs[i];
            float ly = aspectCategory() > 1 ? 0.097222224f : 0.06015625f;
            blgs[i] = new BlurredArtLayer();
            blgs[i].setBlurArt(false);
            blgs[i].offsetXByShortSide = false;
            blgs[i].offsetYByShortSide = false;
            blgs[i].widthByShortSide = blgs[i].heightByShortSide = true;
            blgs[i].songId = arts[i];
            blgs[i].offsetFlags = 4;
            blgs[i].offsetX = 0.5f;
            blgs[i].offsetY = 0.5f;
            blgs[i].anchorX = lx;
            blgs[i].anchorY = 1.0f - ly;
            blgs[i].offsetSourceX = blgs[i].offsetSourceY = widthRatio;
            blankTextureLayer.addChild(blgs[i]);
        }

        GroupLayer groupLayer = new GroupLayer(AveePreset.PresetType.AveePreset_37.code, blankTextureLayer);
        groupLayer.payload = spectrumAnalyzer;
        return groupLayer;
    }

    /**
     * Spawn initialiser that picks one of four sprites at random and places a single-point
     * particle just past the canvas height.
     */
    public static class RandomParticleInit implements PointerHandler {
        public Random random;

        @Override
        public PointerState getTouchState() {
            return new PointerState();
        }


        public RandomParticleInit() {
            random = new Random();
        }

        @Override
        public boolean onTouch(RenderContext gl, PointerState state, PointF lastTouchPoint, PointF touchPoint) {
            ParticleSprite sprite;
            // nextInt(4) returns 0 to 3; case 0 falls to default, so 0, 1, 2 and 3 map to bindings
            // 11, 12, 13 and 14.
            switch (random.nextInt(4)) {
                default: {
                    sprite = gl.renderState.particleTextureBindings[11];
                    break;
                }
                case 1: {
                    sprite = gl.renderState.particleTextureBindings[12];
                    break;
                }
                case 2: {
                    sprite = gl.renderState.particleTextureBindings[13];
                    break;
                }
                case 3: {
                    sprite = gl.renderState.particleTextureBindings[14];
                    break;
                }

            }
            TouchPoint[] particles = new TouchPoint[]{new TouchPoint()};
            particles[0].type = -1;
            // Size is a random integer from 3 to 6, stored in both width and y.
            particles[0].width = particles[0].y = random.nextInt(4) + 3;
            state.setBounds(14, 1, 0, 0);
            // x is uniform across the canvas width and y is canvasHeight plus the particle width,
            // so the particle starts one width beyond the edge.
            state.acceleration = new Vector2(random.nextFloat() * gl.canvasWidth, gl.canvasHeight + particles[0].width);
            // The factor lies in [0.3, 0.8) and is then scaled by 0.3, giving 9% to 24% of the
            // height; a 1920-pixel canvas gives an offset between 172.8 and 460.8, applied as a
            // negative y.
            float offset = (random.nextFloat() * 0.5f + 0.3f) * gl.canvasHeight * 0.3f;
            state.position = new Vector2(0, -offset);
            state.timestamp = SystemClock.uptimeMillis();
            state.active = false;
            state.speed = state.startX = state.startY = 0;
            state.radius = 6;
            state.alpha = (float) Math.PI;
            state.sprite = sprite;
            state.particles = particles;
            state.locked = false;
            state.paused = true;
            // Unlike IndexedParticleInit, this handler returns false.
            return false;
        }
    }

    /**
     * Spawn initialiser for one column: index selects the column and sprite, and level selects
     * which position table to use.
     */
    public static class IndexedParticleInit implements PointerHandler {
        public int level;
        public int index;
        public Random random;

        @Override
        public PointerState getTouchState() {
            return new PointerState();
        }


        public IndexedParticleInit(int index, int level) {
            this.index = index;
            this.level = level;
            this.random = new Random();
        }

        @Override
        public boolean onTouch(RenderContext gl, PointerState state, PointF lastTouchPoint, PointF touchPoint) {
            float x = 0.5f;
            // The center column (index 1) uses binding 18; columns 0 and 2 use binding 19.
            ParticleSprite sprite = index == 1 ? gl.renderState.particleTextureBindings[18] : gl.renderState.particleTextureBindings[19];
            TouchPoint[] particles = new TouchPoint[1];
            float width = gl.canvasWidth;
            float height = gl.canvasHeight;
            particles[0] = new TouchPoint();
            particles[0].x = 0;
            particles[0].type = -1;
            // Size is a random integer from 1 to 3.
            particles[0].width = particles[0].y = random.nextInt(3) + 1;
            // Index 1 keeps x = 0.5. Example: level 2, index 0, width 1080 gives x = 0.19027779 *
            // 1080 ≈ 205.5.
            if (level > 1) {
                if (index == 0)
                    x = 0.19027779f;
                else if (index == 2)
                    x = 0.7986111f;
            } else {
                if (index == 0) x = 0.16111112f;
                else if (index == 2)
                    x = 0.8388889f;
            }
            x *= width;
            // Example: at level 1 on a 1920-pixel height, y = 0.8796875 * 1920 = 1689.
            float yRatio = level > 1 ? 0.8055556f : 0.8796875f;
            float y = height * yRatio;
            state.acceleration = new Vector2(x, y);
            // The jitter is uniform in [-0.075, 0.075) of the width, so ±81 pixels on a 1080-pixel
            // canvas.
            float rx = (random.nextFloat() * 0.1f - 0.05f) * width * 1.5f;
            state.position = new Vector2(rx, -76.032005f);
            // Vertical velocity is a random integer from 0 to 9, with no horizontal component.
            state.velocity = new Vector2(0, random.nextInt(10));
            state.timestamp = SystemClock.uptimeMillis();
            state.active = false;
            state.speed = state.startX = 0;
            // Radius is uniform in [1, 4) and alpha uniform in [0, 1).
            state.radius = random.nextFloat() * 3 + 1;
            state.alpha = random.nextFloat();
            state.sprite = sprite;
            state.particles = particles;
            state.locked = false;
            state.paused = true;
            return true;
        }
    }

}
