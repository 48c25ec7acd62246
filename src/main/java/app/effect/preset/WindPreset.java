/*
 * Builds a scene of nine table-placed pictures, a particle emitter spawning at the second
 * picture's height, and a spectrum mask, and returns it in a GroupLayer carrying the analyzer.
 * aspectCategory() picks the tables. A value of one or less uses the S tables and anything higher
 * uses the M tables. A value of exactly four also replaces the sizes with sizeEq. The emitter's
 * spawner, SwayModifier, fills each pointer state with a spawn point at mid-width and the chosen
 * height, plus a direction vector that is randomly tilted.
 */
package app.effect.preset;

import android.graphics.PointF;
import android.os.SystemClock;

import avee.player.AveePreset;
import avee.player.Effect;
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

import java.util.Locale;
import java.util.Random;

public class WindPreset extends Effect {
    @Override
    public GroupLayer buildEffect() {
        BlankTextureLayer root = new BlankTextureLayer();
        //add mask
        initMask(root);

        //add spectrum
        MaskLayer mask = new MaskLayer();
        SpectrumAnalyzer spectrum = new SpectrumAnalyzer();
        spectrum.mode = 2;
        spectrum.setBandCount(15);
        mask.setMaskSource(spectrum);

        root.addChild(mask);

        //add pic asset
        String[] id = new String[9];

        // Index i in each table belongs to pic(i+1).png; the S tables are used when
        // aspectCategory() is at most 1 and the M tables otherwise.
        float[] sizeS = {
                0.28055555f,
                0.28194445f,
                0.31527779f,
                0.14583333f,
                0.14583333f,
                0.14583333f,
                0.14583333f,
                0.26500002f,
                0.26500002f};


        float[] sizeM = {
                0.22777778f,
                0.22916667f,
                0.25555557f,
                0.119444445f,
                0.119444445f,
                0.119444445f,
                0.119444445f,
                0.23777777f,
                0.23777777f};

        // Used only when aspectCategory() is 4, and then without the per-group scaling applied
        // below.
        float[] sizeEq = {
                0.22777778f,
                0.22916667f,
                0.25555557f,
                0.13194445f,
                0.13194445f,
                0.13194445f,
                0.13194445f,
                0.23777777f,
                0.23777777f,
        };

        float[] xS = {
                0.3013889f,
                0.50069445f,
                0.70763886f,
                0.28263888f,
                0.4298611f,
                0.58125f,
                0.72847223f,
                0.18937501f,
                0.81173605f};

        float[] yS = {
                0.82890624f,
                0.8496094f,
                0.8269531f,
                0.93046874f,
                0.93046874f,
                0.93046874f,
                0.93046874f,
                0.083124995f,
                0.083124995f};

        float[] xM = {
                0.3402778f,
                0.50208336f,
                0.66875f,
                0.3263889f,
                0.44444445f,
                0.56666666f,
                0.6875f,
                0.17861111f,
                0.8206944f
        };
        float[] yM = {
                0.75f,
                0.79305553f,
                0.73472226f,
                0.9083333f,
                0.9083333f,
                0.9083333f,
                0.9083333f,
                0.11923611f,
                0.11923611f
        };

        // Centered, full-size emitter with a particle count of 60 and a spawn interval of 0.3.
        ParticleEmitter particleEmitter = new ParticleEmitter();
        float xp = 0.5f;
        float yp = 0.5f;
        particleEmitter
                .setAnchor(xp, yp)
                .setSize(1.0f, 1.0f);
        particleEmitter.setParticleCount(60);
        particleEmitter.spawnInterval = 0.3f;
        particleEmitter.randomSource = new Randomizer();
        particleEmitter.offsetFlags = 4;
        particleEmitter.blendMode = 1;
        // particles start at the height of the second picture

        float pys = (aspectCategory() <= 1) ? yS[1] : yM[1];

        particleEmitter
                .setSpawner(new SwayModifier(pys));

        root.addChild(particleEmitter);

        BlurredArtLayer[] child = new BlurredArtLayer[id.length];


        // Size response per picture: the first picture reacts most strongly, at 0.002, and the
        // four small ones react least.
        float[] scaller = {
                0.002f,
                0.0008f,
                0.0005f,
                0.0003f,
                0.0003f,
                0.0003f,
                0.0003f,
                0.0005f,
                0.0005f,
        };

        //add layer
        for (int i = 0, len = id.length; i < len; i++) {
            // Ids are pic1.png to pic9.png and double as file names under preset_27/.
            id[i] = String.format(Locale.CHINA, "pic%d.png", i + 1);
            AveePreset.NamedPath layer = new AveePreset.NamedPath(id[i], preset.name + "preset_27/" + id[i]);
            preset.layers.add(layer);
            preset.layersByName.put(layer.name, layer);

            child[i] = new BlurredArtLayer();
            child[i].setBlurArt(false);
            child[i].offsetXByShortSide = true;
            child[i].offsetYByShortSide = true;
            child[i].widthByShortSide = true;
            child[i].heightByShortSide = true;
            child[i].songId = id[i];
            child[i].offsetFlags = 4;
            child[i].offsetX = 0.5f;
            child[i].offsetY = 0.5f;
            float size = (aspectCategory() <= 1) ? sizeS[i] : sizeM[i];
            // Pictures 0 to 2 draw at 80 percent, 3 to 6 at 60 percent, and 7 and 8 at full size;
            // for example sizeS[0] = 0.2806 becomes about 0.2244.
            if (i < 3) {
                child[i].setSize(size * 0.8f, size * 0.8f);
            } else if (i < 7) {
                child[i].setSize(size * 0.6f, size * 0.6f);
            } else {
                child[i].setSize(size, size);
            }

            // Category 4 overrides the scaled size with the unscaled sizeEq value.
            if (aspectCategory() == 4) {
                child[i].setSize(sizeEq[i], sizeEq[i]);
            }

            float x = (aspectCategory() <= 1) ? xS[i] : xM[i];
            float y = (aspectCategory() <= 1) ? yS[i] : yM[i];
            child[i]
                    .setAnchor(x, y);


            //modify scaller
            child[i]
                    .setSizeSource(scaller[i], 1.0f, i + 2, 15);
        }

        // Picture 1 is added first and picture 3 last, with the rest in index order between them:
        // 1, 0, 2, 4, 5, 6, 7, 8, 3.
        root.addLayer(child[1]);
        for (int i = 0, len = child.length; i < len; i++) {
            if (i != 1 && i != 3) {
                root.addLayer(child[i]);
            }
        }
        root.addLayer(child[3]);

        GroupLayer pack = new GroupLayer(AveePreset.PresetType.AveePreset_27.code, root);
        pack.payload = spectrum;

        return pack;
    }


    /**
     * Spawner handed to the emitter. Here speed holds the vertical spawn position as a fraction of
     * canvas height, not a rate.
     */
    public class SwayModifier implements PointerHandler {

        public float speed;
        public Random random;

        public SwayModifier(float speed) {
            this.speed = speed;
            this.random = new Random();
        }

        @Override
        public PointerState getTouchState() {
            // Returns a fresh state on each call, so no state object is shared between calls.
            return new PointerState();
        }

        @Override
        public boolean onTouch(RenderContext rc, PointerState state, PointF p, PointF np) {
            ParticleSprite sprite = rc.renderState.particleTextureBindings[3];
            int type = -1;

            // Particle size between 8 and 15 inclusive.
            int np2 = random.nextInt(8) + 8;

            // Random tilt within about plus or minus 0.314 radians (18 degrees).
            float amplitude = (float) ((random.nextFloat() - 0.5f) * 0.2f * Math.PI);
            // Direction vector of length 100: a tilt of 0 gives (0, -100), and a nonzero tilt
            // leans it sideways by 100 times its sine.
            float tx = (float) (100 * Math.sin(amplitude));
            float ty = (float) (100 * -Math.cos(amplitude));
            float dx = rc.canvasWidth * 0.5f;
            float dy = rc.canvasHeight * speed;

            Vector2 cp = new Vector2(dx, dy);
            Vector2 targetSpeed = new Vector2(tx, ty);
            float spiralDiameter = 8.0f;

            // Only one TouchPoint is built, so with i = 0 its x and height are both 0, and its
            // width and y both equal the size.
            TouchPoint[] particles = new TouchPoint[1];
            float size = np2;
            for (int i = 0; i < particles.length; i++) {
                particles[i] = new TouchPoint();
                particles[i].type = type;
                particles[i].x = i * 8.0f;
                particles[i].width = size;
                particles[i].y = size;
                particles[i].height = (float) ((i) * 2 * Math.PI);
            }
            // The spawn point goes into acceleration and the direction vector into position; the
            // timestamp records spawn time in uptime milliseconds.
            state.acceleration = cp;
            state.position = targetSpeed;
            state.timestamp = SystemClock.uptimeMillis();

            state.active = false;
            state.speed = 0.0f;
            // Random starting angle in the range from 0 up to 2π.
            state.alpha = (float) (random.nextFloat() * Math.PI * 2);
            state.startX = 0.0f;
            state.startY = 0.0f;
            state.radius = spiralDiameter;

            state.sprite = sprite;
            state.particles = particles;
            state.locked = false;

            // Leaves the state paused and reports the touch as handled by returning true.
            state.paused = true;
            return true;
        }
    }
}
