/*
 * Builds a scene of three named pictures, a particle emitter, a circular waveform and a spectrum
 * mask. All of them share one vertical anchor, bottomY, which depends on aspectCategory(). The
 * pictures are registered on the preset under a "preset_33/" path and then shown by name through
 * blurred-art layers with blur turned off. The emitter spawns particles through
 * RandomSparkInitializer, which reads bottomY as its scale to place the vertical acceleration.
 * Children are added so that the emitter sits between the last picture and the others.
 */
package app.effect.preset;

import android.graphics.PointF;
import android.os.SystemClock;

import app.text2.TextHelper;
import avee.player.AveePreset.NamedPath;
import avee.player.AveePreset.PresetType;
import avee.player.Effect;
import app.geom.vector.Vector2;
import app.particle.gl.ParticleSprite;
import app.particle.gl.RenderContext;
import app.render.effect.BlankTextureLayer;
import app.render.effect.BlurredArtLayer;
import app.render.effect.GroupLayer;
import app.render.effect.MaskLayer;
import app.render.effect.ParticleEmitter;
import app.render.effect.WaveformLayer;
import app.draw.position.CirclePath;
import app.draw.position.ColorGradient;
import app.draw.position.SpectrumAnalyzer;
import app.draw.position.ZigzagStroke;
import app.visualizer.touch.PointerHandler;
import app.visualizer.touch.PointerState;
import app.visualizer.touch.Randomizer;
import app.visualizer.touch.TouchPoint;

import java.util.Locale;
import java.util.Random;

public class PicturePreset extends Effect {

	/**
	 * Sets up each new spark with random width, length, direction and speed. The scale field sets
	 * the vertical acceleration as a fraction of canvas height.
	 */
	public static class RandomSparkInitializer implements PointerHandler {
		public float    scale;
		public Random   random;

		public RandomSparkInitializer(float scale) {
			this.scale = scale;
			this.random = new Random();
		}

		/**
		 * Returns true after filling in the state, and pins it paused and inactive with radius 3.
		 */
		@Override
		public boolean onTouch(RenderContext ctx, PointerState state, PointF lastXY, PointF newXY) {
			// Every spark uses the texture bound at slot 4.
			ParticleSprite sprite = ctx.renderState.particleTextureBindings[4];

			TouchPoint[] points = new TouchPoint[1];
			points[0] = new TouchPoint();
			points[0].type = -1;
			// Width is in [0.1, 0.8) and the length along x is 6 to 8 times the width (nextInt(3)
			// gives 0..2). For example, width 0.5 gives a length of 3 to 4.
			points[0].width = random.nextFloat() * 0.7f + 0.1f;
			points[0].y = (6 + random.nextInt(3)) * points[0].width;

			// A dir of 0 makes x positive and a dir of 1 makes it negative. The same sign is used
			// for both acceleration x and velocity x, so a spark keeps one horizontal heading.
			int dir = random.nextInt(2);
			// The vertical jitter lies in [-0.090625, 0.090625) times the canvas height.
			float particleY = (random.nextFloat() - 0.5f) * 0.18125f * ctx.canvasHeight;
			float acceX = TextHelper.scaleOffset(dir < 1 ? 1 : -1, 0.1f, 0.5f, ctx.canvasWidth);
			float acceY = ctx.canvasHeight * scale + particleY;
			state.acceleration = new Vector2(acceX, acceY);
			// v lies in [0.2, 1.0) times the canvas width, and the horizontal velocity uses half
			// of it. For example, a random value of 0.5 on a 1000-wide canvas gives 300.
			double v = ctx.canvasWidth * (random.nextFloat() * 0.8f + 0.2f);
			state.velocity = new Vector2((float)(v * 0.5f) * (dir < 1 ? 1 : -1), 0);
			state.timestamp = SystemClock.uptimeMillis();
			state.active = false;
			state.speed = 0;
			state.startX = 0;
			state.startY = 0;
			state.radius = 3;
			state.sprite = sprite;
			state.particles = points;
			state.locked = false;
			state.paused = true;
			return true;
		}

		/**
		 * Each call returns a fresh state object.
		 */
		@Override
		public PointerState getTouchState() {
			return new PointerState();
		}
	}


	@Override
	public GroupLayer buildEffect() {
		BlankTextureLayer canvas = new BlankTextureLayer();
		initMask(canvas);

		// mask
		MaskLayer mask = new MaskLayer();
		{
			SpectrumAnalyzer d = new SpectrumAnalyzer();
			d.mode = 2;
			// The band count is 16 * 17 / 4 = 68.
			d.setBandCount(16 * 17 / 4);
			mask.maskSource = d;
		}

		// bg
		float bottomY = 0.6f;
		// When aspectCategory() is above 1, every layer anchored on bottomY moves up from 0.6 to
		// 0.5.
		if (aspectCategory() > 1) {
			bottomY = 0.5f;
		}

		float[] ids = new float[3];
		// The first three sizes belong to the three pictures and the last one to the waveform.
		// Index 3 is never used by a picture because the loop stops at ids.length.
		float sizes[] = { 0.16180556f, 0.26666668f, 1f, 0.29166666f };
		if (aspectCategory() == 4) {
			sizes[2] = 1.2f;
		}
		String photoNames[] = new String[ids.length];
		for (int i = 0; i < ids.length; i++) {
			// The file names are pic0.png through pic2.png.
			photoNames[i] = String.format(Locale.CHINA, "pic%d.png", i);
			// Each path is registered both in the preset's layer list and in its name map, under
			// the same name that songId uses below.
			NamedPath file = new NamedPath(photoNames[i], preset.name + "preset_33/" + photoNames[i]);
			preset.layers.add(file);
			preset.layersByName.put(file.name, file);
		}
		BlurredArtLayer bg[] = new BlurredArtLayer[ids.length];
		for (int i = 0; i < ids.length; i++) {
			bg[i] = new BlurredArtLayer();
			bg[i].setBlurArt(false);
			bg[i].offsetXByShortSide = false;
			bg[i].offsetYByShortSide = false;
			bg[i].widthByShortSide = true;
			bg[i].heightByShortSide = true;
			bg[i].songId = photoNames[i];
			bg[i].offsetFlags = 4;
			bg[i].offsetX = 0.5f;
			bg[i].offsetY = 0.5f;
			bg[i].anchorX = 0.5f;
			bg[i].anchorY = bottomY;
			bg[i].offsetSourceX = sizes[i];
			bg[i].offsetSourceY = sizes[i];
		}
		// Only the first picture gets a size source.
		bg[0].setSizeSource(0.0004f, 1, 5, 10);

		// particle
		ParticleEmitter particle = new ParticleEmitter();
		particle.anchorX = 0;
		particle.anchorY = bottomY;
		particle.sizeScale = 3f;
		particle.setParticleCount(1000);
		particle.spawnInterval = 0.2f;
		particle.randomSource = new Randomizer();
		particle.offsetFlags = 4;
		particle.setSpawner(new RandomSparkInitializer(bottomY));

		// wave
		WaveformLayer wave = new WaveformLayer();
		wave.layout = new CirclePath();
		ZigzagStroke material = new ZigzagStroke();
		material.scale = 0.75f;
		wave.primaryRenderer = material;
		wave.anchorX = 0.5f;
		wave.anchorY = bottomY;
		wave.offsetSourceX = sizes[sizes.length - 1];
		wave.offsetSourceY = sizes[sizes.length - 1];
		wave.phase = 0.04f;
		wave.sizeSource = "$rms";
		wave.smoothing = 0.0004f;
		wave.scale = 4f;
		// The gradient starts and ends on the same color, with a second color at 0.5. The cast on
		// the next line relies on buildPairList returning a ColorGradient.
		wave.mapper = TextHelper.buildPairList(0xff00ffd7, 0f, 0xff00b6ff, 0.5f);
		((ColorGradient) wave.mapper).addStop(0xff00ffd7, 1f);
		wave.mapped = true;

		canvas.children.add(mask);
		canvas.children.add(wave);
		// The pictures are added in reverse order, giving: mask, wave, pic2, particle, pic1, pic0.
		for (int i = bg.length - 1; i >= 0; i--) {
			canvas.addChild(bg[i]);
			if (i == bg.length - 1) {
				canvas.children.add(particle);
			}
		}

		GroupLayer group = new GroupLayer(PresetType.AveePreset_33.code, canvas);
		group.payload = mask.maskSource;
		return group;
	}

}
