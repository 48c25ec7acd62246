/*
 * Builds one visualizer preset as a tree of layers. It registers two image paths with the preset
 * and sizes a centred album-art square, a circular wave, a circular zigzag bar ring, two thin
 * side-stroke rings and a text layer from the canvas aspect ratio. It also adds three particle
 * emitters. The art and all rings share one anchor, (0.5, centerY), and centerY is chosen per
 * aspect branch. The three emitters run the same spawn routine, differing only in particle colour
 * and emitter settings, and draw on one shared Random; one SpectrumAnalyzer feeds the mask layer
 * and is handed back as the group's payload.
 */
package app.effect.preset;

import android.graphics.Color;
import android.graphics.PointF;
import android.os.SystemClock;

import java.util.Random;

import avee.player.AveePreset;
import avee.player.Effect;
import app.geom.vector.Vector2;
import app.render.effect.BarRenderer;
import app.render.effect.BlankTextureLayer;
import app.render.effect.BlurredArtLayer;
import app.render.effect.GroupLayer;
import app.render.effect.LayoutNode;
import app.render.effect.MaskLayer;
import app.render.effect.ParticleEmitter;
import app.render.effect.WaveRenderer;
import app.draw.position.SpectrumAnalyzer;
import app.draw.position.ZigzagStroke;
import app.draw.position.ColorGradient;
import app.draw.position.CirclePath;
import app.draw.position.SideStroke;
import app.draw.position.WaveStroke;
import app.visualizer.touch.PointerHandler;
import app.visualizer.touch.PointerState;
import app.visualizer.touch.Randomizer;
import app.visualizer.touch.TouchPoint;
import app.particle.gl.ParticleSprite;
import app.particle.gl.RenderContext;
import app.text2.TextHelper;

public class Preset19Effect2 extends Effect {
	@Override
	public GroupLayer buildEffect() {
		AveePreset p = preset;

		// The name "preset19_0" is the key later read by artLayer.songId, and "preset19_1" the key
		// passed to createTextLayer, so renaming one side alone breaks the lookup. Each path
		// string is built by TextHelper.appendTwoStrings from the preset name and an image path
		// under preset_31.
		AveePreset.NamedPath path0 = new AveePreset.NamedPath("preset19_0",
				TextHelper.appendTwoStrings(new StringBuilder(), p.name, "preset_31/preset_02.png"));
		// Each path goes into both the ordered list and the name map, which keeps the two in step.
		p.layers.add(path0);
		p.layersByName.put(path0.name, path0);
		AveePreset.NamedPath path1 = new AveePreset.NamedPath("preset19_1",
				TextHelper.appendTwoStrings(new StringBuilder(), p.name, "preset_31/preset_01.png"));
		p.layers.add(path1);
		p.layersByName.put(path1.name, path1);

		BlankTextureLayer layerRoot = new BlankTextureLayer();
		initMask(layerRoot);
		MaskLayer maskLayer = new MaskLayer();
		SpectrumAnalyzer source = new SpectrumAnalyzer();
		// Mode 2 and 600 bands configure the single analyzer that both the mask and the returned
		// group payload read.
		source.mode = 2;
		source.setBandCount(600);
		maskLayer.maskSource = source;
		final float centerX = 0.5f, centerY;
		
		// The 1.f factor keeps the division in floating point even if width and height are
		// integers; for example 1920 by 1080 gives about 1.78, which selects the wide branch.
		double ratio = p.width / (1.f * p.height);
		
		float artSize, waveSize, barSize, barSideSize, textSize, text2Size;
		
		// layout sizes depend on the canvas aspect ratio
		if (ratio <= 1.25 && ratio >= 0.8) {
			// Near-square canvases, ratio 0.8 to 1.25 inclusive, such as 1000 by 1000. All
			// branches keep the same proportions: barSize is four times barSideSize, waveSize is
			// about 0.607 of barSize and text2Size about 0.714 of it, and the wide and remaining
			// branches scale every value here by 1.0625 and 1.25.
			artSize = 0.27777776f;
			waveSize = 0.272f;
			barSize = 0.448f;
			barSideSize = 0.112f;
			centerY = 0.5f;
			text2Size = 0.32000002f;
		} else if (ratio > 1.7) {
			artSize = 0.2951389f;
			waveSize = 0.289f;
			barSize = 0.476f;
			barSideSize = 0.119f;
			centerY = 0.5f;
			text2Size = 0.34f;
		} else {
			artSize = 0.3472222f;
			waveSize = 0.34f;
			barSize = 0.56f;
			barSideSize = 0.14f;
			centerY = 0.6263889f;
			text2Size = 0.4f;
		}
		
		
		BlurredArtLayer artLayer = new BlurredArtLayer();
		artLayer.setBlurArt(false);
		artLayer.anchorX = centerX;
		artLayer.anchorY = centerY;
		artLayer.offsetX = 0.5f;
		artLayer.offsetY = 0.5f;
		artLayer.offsetSourceX = artSize;
		artLayer.offsetSourceY = artSize;
		artLayer.widthByShortSide = true;
		artLayer.offsetYByShortSide = true;
		artLayer.offsetXByShortSide = true;
		artLayer.heightByShortSide = true;
		// Must match the name registered for path0 above.
		artLayer.songId = "preset19_0";
		artLayer.offsetFlags = 4;

		WaveRenderer waveLayer = new WaveRenderer();
		waveLayer.pointCalculator = new CirclePath();
		waveLayer.primaryDrawer = new SideStroke();
		waveLayer.anchorX = centerX;
		waveLayer.anchorY = centerY;
		waveLayer.offsetSourceX = waveSize;
		waveLayer.offsetSourceY = waveSize;
		waveLayer.offset = 0.4f;
		waveLayer.scale = 10f;
		waveLayer.smoothing = 0.2f;
		// Together with addStop this gives three colour and position pairs at 0, 0.5 and 1.0, all
		// black for the wave.
		ColorGradient waveGradient = TextHelper.buildPairList(Color.BLACK, 0, Color.BLACK, 0.5f);
		waveGradient.addStop(Color.BLACK, 1.0f);
		waveLayer.colorProvider = waveGradient;
		waveLayer.animated = true;

		BarRenderer barLayer = new BarRenderer();
		barLayer.pointCalculator = new CirclePath();
		ZigzagStroke barDrawer = new ZigzagStroke();
		barDrawer.scale = 0.8f;
		barLayer.primaryDrawer = barDrawer;
		WaveStroke waveDrawer = new WaveStroke();
		waveDrawer.spacing = 0.8f;
		barLayer.secondaryDrawer = waveDrawer;
		barLayer.anchorX = centerX;
		barLayer.anchorY = centerY;
		barLayer.offsetSourceX = barSize;
		barLayer.offsetSourceY = barSize;
		barLayer.offset = 0.004f;
		barLayer.scale = 10f;
		barLayer.smoothing = 0.2f;
		// Red at positions 0 and 1.0 with black at 0.5.
		ColorGradient barGradient = TextHelper.buildPairList(Color.RED, 0, Color.BLACK, 0.5f);
		barGradient.addStop(Color.RED, 1.0f);
		barLayer.colorProvider = barGradient;
		barLayer.animated = true;

		BarRenderer barLayer2 = new BarRenderer();
		barLayer2.pointCalculator = new CirclePath();
		SideStroke sideDrawer1 = new SideStroke();
		sideDrawer1.sideType = SideStroke.SideType.SIDE_TYPE_A;
		barLayer2.primaryDrawer = sideDrawer1;
		barLayer2.anchorX = centerX;
		barLayer2.anchorY = centerY;
		barLayer2.offsetSourceX = barSideSize;
		barLayer2.offsetSourceY = barSideSize;
		barLayer2.offset = 0.4f;
		barLayer2.scale = 4f;
		barLayer2.smoothing = 0.2f;
		// Only this ring takes a size source, the "$rms" key, scaled by 0.0004.
		barLayer2.sizeSource = "$rms";
		barLayer2.sizeSourceScale = 0.0004f;
		// Black at 0 and 1.0 around 0xFFFF212D at 0.5; barLayer3 below repeats this ring slightly
		// smaller, offset 0.38 and scale 3.8, in plain black and without a size source.
		ColorGradient sideGradient1 = TextHelper.buildPairList(Color.BLACK, 0, 0xFFFF212D, 0.5f);
		sideGradient1.addStop(Color.BLACK, 1.0f);
		barLayer2.colorProvider = sideGradient1;
		barLayer2.animated = true;
		barLayer2.offsetFlags = 4;

		BarRenderer barLayer3 = new BarRenderer();
		barLayer3.pointCalculator = new CirclePath();
		SideStroke sideDrawer2 = new SideStroke();
		sideDrawer2.sideType = SideStroke.SideType.SIDE_TYPE_A;
		barLayer3.primaryDrawer = sideDrawer2;
		barLayer3.anchorX = centerX;
		barLayer3.anchorY = centerY;
		barLayer3.offsetSourceX = barSideSize;
		barLayer3.offsetSourceY = barSideSize;
		barLayer3.offset = 0.38f;
		barLayer3.scale = 3.8f;
		barLayer3.smoothing = 0.2f;
		ColorGradient sideGradient2 = TextHelper.buildPairList(Color.BLACK, 0, Color.BLACK, 0.5f);
		sideGradient2.addStop(Color.BLACK, 1.0f);
		barLayer3.colorProvider = sideGradient2;
		barLayer3.animated = true;
		barLayer3.offsetFlags = 4;

		// Reads its image through the "preset19_1" name registered above and sits on the same
		// anchor as the rings.
		LayoutNode textLayer = createTextLayer("preset19_1", 0.5f, centerY,
				text2Size, text2Size, 0, 0.9f);
		
		textLayer.setSizeSource(0.08f, 1.2f, 5, 60);
		// One Random shared by all three spawners below; each spawn call draws one float from it.
		Random r1 = new Random();
		ParticleEmitter pe = new ParticleEmitter();
		pe.anchorX = 0;
		pe.anchorY = 0.4f;
		pe.sizeScale = 3;
		pe.setParticleCount(1000);
		pe.spawnInterval = 0.04f;
		pe.randomSource = new Randomizer();
		pe.offsetFlags = 2;
		pe.setSpawner(new PointerHandler() {
			@Override
			public PointerState getTouchState() {
				return new PointerState();
			}

			@Override
			public boolean onTouch(RenderContext gl, PointerState data, PointF start, PointF current) {

				final float speed = 100;
				// Builds the vector (0.2·x, 0.2·y, 1) and normalizes it; for current = (5, 0) that
				// is (1, 0, 1) with length about 1.414, giving nx and nz about 0.707 and ny 0. The
				// z part of 1 keeps vel at least 1, so the divisions never hit zero and nz stays
				// in (0, 1].
				final float vecXFactor = current.x * 0.2f;
				final float vecYFactor = current.y * 0.2f;
				float vel = (float) Math.sqrt(vecXFactor * vecXFactor + vecYFactor * vecYFactor + 1 * 1);
				final float nxFactor = vecXFactor / vel;
				final float nyFactor = vecYFactor / vel;
				final float nzFactor = 1 / vel;

				final float initSpeed = r1.nextFloat();

				int shades;

				// (int)(1000 * initSpeed) runs from 0 to 999, and 334 of those values are
				// multiples of 3, so about one spawn in three gets shades 10 and the rest get 0.
				if ((int) (1000 * initSpeed) % 3 == 0) {
					shades = 10;
				} else {
					shades = 0;
				}
				final ParticleSprite sprite = gl.renderState.blurTextureBinding0;
				// Four keys at x = 0, 0.2, 0.8 and 1.0, where each key's y is set equal to its
				// width.
				TouchPoint[] points = {new TouchPoint(), new TouchPoint(), new TouchPoint(), new TouchPoint()};
				points[0].x = 0;
				points[1].x = 0.2f;
				points[2].x = 0.8f;
				points[3].x = 1.0f;

				final int colorType = (int) Math.floor((Math.atan2(current.y, current.x) + Math.PI) / (Math.PI * 2) * 5.9f);
				int type = (colorType + ((int) gl.offsetX / 3000)) % 6;

				points[0].width = 0.7f;
				points[0].y = 0.7f;
				// Only the second key scales with its own x: for nz = 0.707 it gets 0.707 * 1.2 *
				// 0.2 + 0.7 ≈ 0.87, while keys three and four get 0.707 * 1.2 + 0.7 ≈ 1.55. With
				// current at the origin nz is 1 and these become 0.94 and 1.9, so widths run from
				// 0.7 to at most 1.9.
				points[1].y = points[1].width = nzFactor * 1.2f * points[1].x + 0.7f;
				points[2].y = points[2].width = nzFactor * 1.2f + 0.7f;
				points[3].y = points[3].width = nzFactor * 1.2f + 0.7f;

				// The colour is stored in each key's type field; the spawners for pe2 and pe3
				// differ from this one only in this colour.
				final int color = Color.WHITE;
				points[0].type = color;
				points[1].type = color;
				points[2].type = color;
				points[3].type = color;

				final float vec = TextHelper.scaleOffset(initSpeed, speed, 30, 10);
				// Taken from the live canvas size on every spawn: a 1080 by 1920 canvas gives
				// (540, 1152).
				data.acceleration = new Vector2(gl.canvasWidth * 0.5f, gl.canvasHeight * 0.6f);
				// The x component is halved and the y component negated, so a touch at (5, 0),
				// where ny is 0, gives a vector along x only.
				data.position = new Vector2(nxFactor * vec * 0.5f, -nyFactor * vec);
				// uptimeMillis counts from boot and does not jump when the wall clock is changed.
				data.timestamp = SystemClock.uptimeMillis();
				data.speed = 0;
				data.startX = 0;
				data.startY = 0;
				// Receives the 10-or-0 shades value picked above.
				data.radius = shades;
				data.locked = false;
				data.active = false;
				data.sprite = sprite;
				data.particles = points;
				data.paused = true;
				
				return true;
			}
		});

		// pe2 and pe3 use twice the size scale of pe, spawn every 0.18 instead of 0.04, and use
		// offsetFlags 6 rather than 2.
		ParticleEmitter pe2 = new ParticleEmitter();
		pe2.anchorX = 0;
		pe2.anchorY = 0.4f;
		pe2.sizeScale = 6;
		pe2.setParticleCount(1000);
		pe2.spawnInterval = 0.18f;
		pe2.randomSource = new Randomizer();
		pe2.offsetFlags = 6;
		// Same routine as the first spawner; only the parsed colour differs.
		pe2.setSpawner(new PointerHandler() {
			@Override
			public PointerState getTouchState() {
				return new PointerState();
			}

			@Override
			public boolean onTouch(RenderContext gl, PointerState data, PointF start, PointF current) {

				final float speed = 100;
				final float vecXFactor = current.x * 0.2f;
				final float vecYFactor = current.y * 0.2f;
				float vel = (float) Math.sqrt(vecXFactor * vecXFactor + vecYFactor * vecYFactor + 1 * 1);
				final float nxFactor = vecXFactor / vel;
				final float nyFactor = vecYFactor / vel;
				final float nzFactor = 1 / vel;

				final float initSpeed = r1.nextFloat();

				int shades;

				if ((int) (1000 * initSpeed) % 3 == 0) {
					shades = 10;
				} else {
					shades = 0;
				}
				final ParticleSprite sprite = gl.renderState.blurTextureBinding0;
				TouchPoint[] points = {new TouchPoint(), new TouchPoint(), new TouchPoint(), new TouchPoint()};
				points[0].x = 0;
				points[1].x = 0.2f;
				points[2].x = 0.8f;
				points[3].x = 1.0f;

				final int colorType = (int) Math.floor((Math.atan2(current.y, current.x) + Math.PI) / (Math.PI * 2) * 5.9f);
				int type = (colorType + ((int) gl.offsetX / 3000)) % 6;

				points[0].width = 0.7f;
				points[0].y = 0.7f;
				points[1].y = points[1].width = nzFactor * 1.2f * points[1].x + 0.7f;
				points[2].y = points[2].width = nzFactor * 1.2f + 0.7f;
				points[3].y = points[3].width = nzFactor * 1.2f + 0.7f;

				// Color.parseColor accepts this #AARRGGBB string and runs again on every spawn
				// call.
				final int color = Color.parseColor("#FFF29561");
				points[0].type = color;
				points[1].type = color;
				points[2].type = color;
				points[3].type = color;

				final float vec = TextHelper.scaleOffset(initSpeed, speed, 30, 10);
				data.acceleration = new Vector2(gl.canvasWidth * 0.5f, gl.canvasHeight * 0.6f);
				data.position = new Vector2(nxFactor * vec * 0.5f, -nyFactor * vec);
				data.timestamp = SystemClock.uptimeMillis();
				data.speed = 0;
				data.startX = 0;
				data.startY = 0;
				data.radius = shades;
				data.locked = false;
				data.active = false;
				data.sprite = sprite;
				data.particles = points;
				data.paused = true;

				return true;
			}
		});

		ParticleEmitter pe3 = new ParticleEmitter();
		pe3.anchorX = 0;
		pe3.anchorY = 0.4f;
		pe3.sizeScale = 6;
		pe3.setParticleCount(1000);
		pe3.spawnInterval = 0.18f;
		pe3.randomSource = new Randomizer();
		pe3.offsetFlags = 6;
		// Shares every setting with pe2; only its handler's colour differs.
		pe3.setSpawner(new PointerHandler() {
			@Override
			public PointerState getTouchState() {
				return new PointerState();
			}

			@Override
			public boolean onTouch(RenderContext gl, PointerState data, PointF start, PointF current) {

				final float speed = 100;
				final float vecXFactor = current.x * 0.2f;
				final float vecYFactor = current.y * 0.2f;
				float vel = (float) Math.sqrt(vecXFactor * vecXFactor + vecYFactor * vecYFactor + 1 * 1);
				final float nxFactor = vecXFactor / vel;
				final float nyFactor = vecYFactor / vel;
				final float nzFactor = 1 / vel;

				final float initSpeed = r1.nextFloat();

				int shades;

				if ((int) (1000 * initSpeed) % 3 == 0) {
					shades = 10;
				} else {
					shades = 0;
				}
				final ParticleSprite sprite = gl.renderState.blurTextureBinding0;
				TouchPoint[] points = {new TouchPoint(), new TouchPoint(), new TouchPoint(), new TouchPoint()};
				points[0].x = 0;
				points[1].x = 0.2f;
				points[2].x = 0.8f;
				points[3].x = 1.0f;

				final int colorType = (int) Math.floor((Math.atan2(current.y, current.x) + Math.PI) / (Math.PI * 2) * 5.9f);
				int type = (colorType + ((int) gl.offsetX / 3000)) % 6;

				points[0].width = 0.7f;
				points[0].y = 0.7f;
				points[1].y = points[1].width = nzFactor * 1.2f * points[1].x + 0.7f;
				points[2].y = points[2].width = nzFactor * 1.2f + 0.7f;
				points[3].y = points[3].width = nzFactor * 1.2f + 0.7f;

				// Third and last colour variant of the shared spawn routine.
				final int color = Color.parseColor("#FFF50F06");
				points[0].type = color;
				points[1].type = color;
				points[2].type = color;
				points[3].type = color;

				final float vec = TextHelper.scaleOffset(initSpeed, speed, 30, 10);
				data.acceleration = new Vector2(gl.canvasWidth * 0.5f, gl.canvasHeight * 0.6f);
				data.position = new Vector2(nxFactor * vec * 0.5f, -nyFactor * vec);
				data.timestamp = SystemClock.uptimeMillis();
				data.speed = 0;
				data.startX = 0;
				data.startY = 0;
				data.radius = shades;
				data.locked = false;
				data.active = false;
				data.sprite = sprite;
				data.particles = points;
				data.paused = true;

				return true;
			}
		});

		// Children are added in this order: mask, the three emitters, text, then the bar ring,
		// wave, the two side rings, and art last.
		layerRoot.children.add(maskLayer);
		layerRoot.children.add(pe);
		layerRoot.children.add(pe2);
		layerRoot.children.add(pe3);
		layerRoot.children.add(textLayer);
		// The text layer gets a back-reference to the root right after it joins the root's
		// children.
		textLayer.renderer = layerRoot;

		layerRoot.children.add(barLayer);
		layerRoot.children.add(waveLayer);
		layerRoot.children.add(barLayer2);
		layerRoot.children.add(barLayer3);
		layerRoot.children.add(artLayer);
		// Wraps the root under the AveePreset_31 type code, matching the preset_31 folder used by
		// the image paths.
		GroupLayer gl = new GroupLayer(AveePreset.PresetType.AveePreset_31.code, layerRoot);
		// The payload is the same analyzer object assigned to maskLayer.maskSource, not a separate
		// instance.
		gl.payload = source;
		return gl;
	}
}
