/*
 * Builds a preset from four registered images, each shown by its own art layer. Each layer's
 * position and size come from one of two coordinate tables, chosen by aspectCategory(). A particle
 * emitter sits under the same root after the mask, and its inner spawner fills each new particle's
 * pointer state with ten randomly scaled points. The art layers are then attached through
 * addChild, from the fourth image back to the first. The spectrum analyzer on the mask is returned
 * as the group's payload.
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
import app.render.effect.NodeGroup;
import app.render.effect.ParticleEmitter;
import app.visualizer.touch.PointerHandler;
import app.visualizer.touch.PointerState;
import app.visualizer.touch.Randomizer;
import app.visualizer.touch.TouchPoint;
import avee.player.AveePreset;
import avee.player.Effect;

import java.util.Locale;
import java.util.Random;

public class Preset28Provider extends Effect {
    @Override
    public GroupLayer buildEffect() {

        //画布
        BlankTextureLayer root = new BlankTextureLayer();
        initMask(root);

        MaskLayer mask = new MaskLayer();
        SpectrumAnalyzer wave2_source = new SpectrumAnalyzer();
        wave2_source.mode = 2;
        wave2_source.setBandCount(15);
        mask.maskSource = wave2_source;
        root.children.add(mask);

        String[] layerNames = new String[4];
        // Each table holds one value per image, and the loop runs up to layerNames.length, so
        // every table needs at least four entries. The second table of each pair is used when
        // aspectCategory() is above 1.
        float[] bw = new float[]{0.32916668f, 0.53333336f, 0.33055556f, 0.57361114f};
        float[] bw2 = new float[]{0.29583332f, 0.475f, 0.29722223f, 0.51666665f};

        float[] bx = new float[]{0.1701389f, 0.5f, 0.82916665f, 0.50069445f};
        float[] by = new float[]{0.88554686f, 0.8214844f, 0.8839844f, 0.89570314f};

        float[] bx2 = new float[]{0.20347223f, 0.5f, 0.79583335f, 0.5013889f};
        float[] by2 = new float[]{0.82847226f, 0.73888886f, 0.82569444f, 0.85625f};

        ParticleEmitter emitter = new ParticleEmitter();
        emitter.anchorX = 0.5f;
        emitter.anchorY = 0.5f;
        emitter.offsetSourceX = 1;
        emitter.offsetSourceY = 1;
        emitter.setParticleCount(60);
        emitter.spawnInterval = 0.3f;
        emitter.randomSource = new Randomizer();
        emitter.offsetFlags = 4;
        emitter.setSpawner(new ParticleSpawner());
        root.children.add(emitter);


        float[] osx = new float[]{0.002f, 0.0005f, 0.0012f, 0.0005f};
        BlurredArtLayer[] arts = new BlurredArtLayer[4];
        for (int i = 0; i < layerNames.length; i++) {
            // Fixing the locale keeps the digit ASCII whatever the device locale, giving p0.png to
            // p3.png. The same string is both the registered name and the songId, so art layer i
            // finds its own image.
            String file = String.format(Locale.CHINA, "p%d.png", i);
            layerNames[i] = file;
            AveePreset.NamedPath path = new AveePreset.NamedPath(file, preset.name + "preset_28/" + file);
            preset.layers.add(path);
            preset.layersByName.put(path.name, path);
            arts[i] = new BlurredArtLayer();
            arts[i].setBlurArt(false);

            arts[i].offsetXByShortSide = true;
            arts[i].offsetYByShortSide = true;
            arts[i].widthByShortSide = true;
            arts[i].heightByShortSide = true;
            arts[i].songId = file;
            arts[i].offsetFlags = 4;

            arts[i].offsetX = 0.5f;
            arts[i].offsetY = 0.5f;

            // For i = 1, a category of 1 or less gives size 0.53333336 at (0.5, 0.8214844); above
            // 1 it gives 0.475 at (0.5, 0.73888886). The one size value goes to both axes.
            float w = aspectCategory() > 1 ? bw2[i] : bw[i];

            arts[i].offsetSourceX = w;
            arts[i].offsetSourceY = w;

            float x = aspectCategory() > 1 ? bx2[i] : bx[i];
            float y = aspectCategory() > 1 ? by2[i] : by[i];

            arts[i].anchorX = x;
            arts[i].anchorY = y;

            // Only the first argument comes from osx; the third rises from 2 to 5 with the layer
            // index.
            arts[i].setSizeSource(osx[i], 1, 2 + i, 15);
        }


        // added in reverse so that the first layer is drawn last
        NodeGroup parentL = root;
        for (int i = layerNames.length - 1; i >= 0; i--) {
            parentL.addChild(arts[i]);
        }

        GroupLayer ret = new GroupLayer(AveePreset.PresetType.AveePreset_28.code, parentL);
        ret.payload = wave2_source;
        return ret;
    }

    /**
     * Spawner handed to the emitter. Each onTouch call overwrites the listed fields of the given
     * pointer state, drawing from a single Random kept for the spawner's lifetime.
     */
    public class ParticleSpawner implements PointerHandler {
        public Random random = new Random();

        @Override
        public PointerState getTouchState() {
            return new PointerState();
        }

        @Override
        public boolean onTouch(RenderContext g, PointerState my, PointF touchPos, PointF velocity) {
            final ParticleSprite drawable = g.renderState.particleTextureBindings[2];

            TouchPoint[] bezierPoints = new TouchPoint[10];

            // e is between 22 and 41, since nextInt(20) yields 0 to 19.
            float e = random.nextInt(20) + 22;

            for (int i = 0; i < bezierPoints.length; i++) {
                bezierPoints[i] = new TouchPoint();
                bezierPoints[i].type = -1;
                // x steps from 0 to 4.5. y and width fall linearly from e to 0.55·e (with e = 30,
                // from 30 down to 16.5). height is i·π/2.
                bezierPoints[i].x = i * 0.5f;
                bezierPoints[i].y = bezierPoints[i].width = (float) (e * (1 - (double) (i) * 0.05));
                bezierPoints[i].height = (float) (Math.PI / 2 * i);
            }
            {

                float offsetX = random.nextFloat() * 0.8f + 0.1f;

                final float gravity = -30;

                float myX = g.canvasWidth * offsetX;
                // The divisor is 3.0 to 4.9, so myY lies between canvasHeight/4.9 and
                // canvasHeight/3; on a 1920-pixel canvas with a draw of 0 it is 640.
                float myY = g.canvasHeight / ((random.nextInt(20) + 30) / 10f);

                // myX, between 10% and 90% of the canvas width, is stored as the x of acceleration
                // with -30 as its y; it does not go into position.
                my.acceleration = new Vector2(myX, gravity);
                my.velocity = new Vector2(0, 30);
                my.position = new Vector2(0f, myY);

                my.timestamp = SystemClock.uptimeMillis();
                my.active = false;
                my.speed = 0;
                my.alpha = (float) (random.nextFloat() * 3.141592653589793 * 2);
                my.startX = 0;
                my.startY = 0;
                my.radius = 5;
                my.sprite = drawable;
                my.particles = bezierPoints;
                my.locked = false;
                my.paused = true;
            }
            return true;
        }
    }
}
