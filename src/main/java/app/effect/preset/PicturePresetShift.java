/*
 * Builds a scene of six named pictures placed on one of two reference layouts, plus a particle
 * emitter and a 100-band spectrum mask. The pictures are registered on the preset under a
 * "preset_34/" path. Their sizes and pixel anchors are picked by aspectCategory() and turned into
 * fractions. Particles are set up by SpiralInitializer, which picks one of three sprites and
 * builds a four-point profile. Its upward velocity comes from the touch position.
 */
package app.effect.preset;

import android.graphics.PointF;
import android.os.SystemClock;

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
import app.draw.position.SpectrumAnalyzer;
import app.visualizer.touch.PointerHandler;
import app.visualizer.touch.PointerState;
import app.visualizer.touch.Randomizer;
import app.visualizer.touch.TouchPoint;

import java.util.Locale;
import java.util.Random;

public class PicturePresetShift extends Effect {

	/**
	 * Turns each touch into a particle with a random sprite, a four-point profile and a vertical
	 * velocity.
	 */
	public static class SpiralInitializer implements PointerHandler {
		public Random random;

		public SpiralInitializer() {
			random = new Random();
		}

		@Override
		public boolean onTouch(RenderContext ctx, PointerState state, PointF lastXY, PointF newXY) {
			// Touch coordinates are scaled by 0.2 before the position term is formed.
			float x = newXY.x * 0.2f;
			float ty = newXY.y * 0.2f;
			// The denominator is always larger than |ty|, so y stays between -1 and 1. For
			// example, a touch at (0, 5) gives ty = 1 and y = 1 / sqrt(2), about 0.707.
			float y = ty / (float)Math.sqrt(1 * 1 + (ty * ty + x * x));
			float randv = random.nextFloat();
			int g = random.nextInt(3);
			ParticleSprite sprite;
			// nextInt(3) gives only 0 to 2, so the default branch just shares case 2's slot 7.
			switch (g) {
				case 0:
					sprite = ctx.renderState.particleTextureBindings[5];
					break;
				case 1:
					sprite = ctx.renderState.particleTextureBindings[6];
					break;
				case 2:
				default:
					sprite = ctx.renderState.particleTextureBindings[7];
					break;
			}

			TouchPoint[] points = new TouchPoint[4];
			points[0] = new TouchPoint();
			points[0].x = 0;
			points[0].y = points[0].width = 1;
			points[0].height = 0;
			points[0].type = -1;
			points[1] = new TouchPoint();
			points[1].x = 0.1f;
			// Points 1 and 2 share a width in [4, 12), which is also their y. The end points keep
			// a width of 1.
			points[1].y = points[1].width = (8 * (randv + 0.5f));
			points[1].height = 0.4f;
			points[1].type = -1;
			points[2] = new TouchPoint();
			points[2].x = 0.9f;
			points[2].y = points[2].width = points[1].width;
			points[2].height = 3.6f;
			points[2].type = -1;
			points[3] = new TouchPoint();
			points[3].x = 1f;
			points[3].y = points[3].width = 1;
			// Only the end point uses type 0.
			points[3].type = 0;

			points[3].height = 4f;
			// randv is in [0, 1), so speed lies in [1600, 2000).
			float speed = (80f + Math.abs(randv) * 20) * 20f;
			state.acceleration = new Vector2(ctx.canvasWidth * randv, 0);
			// The abs keeps the vertical velocity non-negative, whichever sign y has.
			state.velocity = new Vector2(0, Math.abs(y * speed));
			state.timestamp = SystemClock.uptimeMillis();
			state.setBounds(14, 1f, 0, 0);
			state.speed = 0;
			state.startX = 0;
			state.startY = 0;
			state.radius = 10;
			state.locked = false;
			state.active = false;
			state.sprite = sprite;
			// alpha lies in [0, PI) and is scaled by the same randv that sets the width and speed.
			state.alpha = (float)Math.PI * randv;
			state.particles = points;
			state.paused = true;
			return true;
		}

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
			d.setBandCount(100);
			mask.maskSource = d;
		}
		// The mask goes in first, before the emitter and the pictures.
		canvas.children.add(mask);

		// bg
		float[] ids = new float[6];
		String photoNames[] = new String[ids.length];
		for (int i = 0; i < ids.length; i++) {
			// The file names are pic0.png through pic5.png.
			photoNames[i] = String.format(Locale.CHINA, "pic%d.png", i);
			NamedPath file = new NamedPath(photoNames[i], preset.name + "preset_34/" + photoNames[i]);
			preset.layers.add(file);
			preset.layersByName.put(file.name, file);
		}
		// sizes1 is used when aspectCategory() is above 1 and sizes2 otherwise. The same test
		// picks anchorX1 or anchorX2 and anchorY1 or anchorY2.
		float sizes1[]   = { 0.63611114f, 0.18291666f, 0.18291666f, 0.18291666f, 0.18291666f, 0.19013888f };
		float sizes2[]   = { 0.70694447f, 0.20319445f, 0.20319445f, 0.20319445f, 0.20319445f, 0.2125f };
		float anchorX1[] = { 360f, 205.3f, 296.9f, 420f, 523.75f,  360f };
		// Entry 4 works out to 539.5, and anchorY2's last entry works out to 111.5.
		float anchorX2[] = { 360f, 190.15f, 290.7f, 425.5f, 548.5f - 9.0f,  360f };
		float anchorY1[] = { 152.5f, 145.04999f, 149.85f, 145.2f, 150.04999f, 89.549995f };
		float anchorY2[] = { 183f, 179.35f, 179.15f, 179.0f, 179.0f,  99.500f + 12.00f };
		// particle
		ParticleEmitter particle = new ParticleEmitter();
		particle.anchorX = 0;
		particle.anchorY = 0.5f;
		particle.sizeScale = 3f;
		particle.setParticleCount(1000);
		particle.spawnInterval = 0.8f;
		particle.randomSource = new Randomizer();
		particle.offsetFlags = 4;
		particle.setSpawner(new SpiralInitializer());
		// The emitter is added to the child list ahead of all the pictures.
		canvas.children.add(particle);

		BlurredArtLayer bg[] = new BlurredArtLayer[ids.length];
		for (int i = 0; i < ids.length; i++) {
			float size = aspectCategory() > 1 ? sizes1[i] : sizes2[i];
			// For example, anchorX1[1] gives 205.3 / 720, about 0.285.
			float x = (aspectCategory() > 1 ? anchorX1[i] : anchorX2[i]) / 720f;
			// anchors are given in pixels of a 720x720 or 720x1280 reference layout
			float y = (aspectCategory() > 1 ? anchorY1[i] : anchorY2[i]) / (aspectCategory() > 1 ? 720f : 1280f);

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
			bg[i].anchorX = x;
			// The anchor is 1 minus the reference fraction. For picture 1 on the first layout that
			// is 1 - 145.05 / 720, about 0.799.
			bg[i].anchorY = 1f - y;
			bg[i].offsetSourceX = size;
			bg[i].offsetSourceY = size;
			// Only pictures 1 to 4 get a size source, with the third argument running 6, 9, 12,
			// 15. Pictures 0 and 5 keep a fixed size.
			if (i > 0 && i < bg.length - 1) {
				bg[i].setSizeSource(0.005f, 1.0f, i * 3 + 3, 50);
			}
			canvas.addChild(bg[i]);
		}



		GroupLayer group = new GroupLayer(PresetType.AveePreset_34.code, canvas);
		group.payload = mask.maskSource;
		return group;
	}
}
