/*
 * Builds a music-reactive particle preset. It registers a background and six part images, sizes
 * six image layers from the screen aspect ratio, and sets up two particle emitters whose spawner
 * callbacks seed each new particle. Everything goes under one BlankTextureLayer wrapped in a
 * GroupLayer. A 64-band SpectrumAnalyzer feeds the mask and is also the group's payload. Both
 * spawners share one Random and one colour table, and each fills a fresh PointerState with a
 * six-point width profile, a start position and an occasional extra acceleration.
 */
package app.effect.preset;

import android.graphics.PointF;
import android.os.SystemClock;

import app.text2.TextHelper;
import avee.player.AveePreset;
import avee.player.Effect;
import app.geom.vector.Vector2;
import app.render.effect.BlankTextureLayer;
import app.render.effect.BlurEffect;
import app.render.effect.BlurredArtLayer;
import app.render.effect.GroupLayer;
import app.render.effect.LayoutNode;
import app.render.effect.MaskLayer;
import app.render.effect.ParticleEmitter;
import app.draw.position.SpectrumAnalyzer;
import app.visualizer.touch.PointerHandler;
import app.visualizer.touch.PointerState;
import app.visualizer.touch.Randomizer;
import app.visualizer.touch.TouchPoint;
import app.particle.gl.ParticleSprite;
import app.particle.gl.RenderContext;

import java.util.Locale;
import java.util.Random;

public class ParticlePreset extends Effect {

	@Override
	public GroupLayer buildEffect() {
		String folder = "preset_24/";
		// The same key "preset015_0" is passed to createTextLayer below, so the image is added to
		// both the list and the name map before that call.
		AveePreset.NamedPath bg = new AveePreset.NamedPath("preset015_0",preset.name+folder + "1.png");
		preset.layers.add(bg);
		preset.layersByName.put(bg.name,bg);

		LayoutNode textLayer2 = createTextLayer("preset015_0", 0.5f,0.5f,0.35f, 0.35f, 0f,0.6f);


		// keys[i] is both this layer name and the songId of imgLayers[i] below, which pairs each
		// image layer with its picture. Files are taken in reverse order, so i=0 loads 7.png and
		// i=5 loads 2.png.
		String[] keys = new String[6];
		for(int i=0;i<6;++i) {
			keys[i] = String.format(Locale.CHINA,"preset-24%d",i);
			String nameSub = String.format(Locale.CHINA,"preset_24/%d.png",7-i);
			AveePreset.NamedPath part = new AveePreset.NamedPath(keys[i],preset.name+nameSub);
			preset.layers.add(part);
			preset.layersByName.put(part.name,part);
		}


		BlankTextureLayer layer = new BlankTextureLayer();
		initMask(layer);
		MaskLayer maskLayer2 = new MaskLayer();
		SpectrumAnalyzer analyzer2 =new SpectrumAnalyzer();
		analyzer2.mode = 2;
		analyzer2.setBandCount(64);
		maskLayer2.maskSource = analyzer2;

		BlurredArtLayer[] imgLayers = new BlurredArtLayer[6];

		float screenRatio = preset.width*1f/preset.height;
		float cellWidth = 125;
		float[] semiWidth ;
		float[] semiWidthRatio ;
		float scale;

		float[] startRatios = new float[]{
				0.008f,0.008f,
				0.004f,0.004f,
				0.0006f,0.001f
		};
		// Near-square screens (width/height from 0.8 to 1.25) shrink every start ratio to a fifth
		// and use the smaller scale. A 1080x1920 screen (0.5625) takes the else branch, keeps
		// startRatios[0] at 0.008 and gets scale 0.3125.
		if(screenRatio<=1.25 && screenRatio>=0.8) {
			for (int index = 0; index < startRatios.length; index++) {
				startRatios[index] *= 1.f/5;
			}
			scale = 0.24999999f;
		} else {
			scale = 0.31249997f;
		}

		semiWidth = new float[]{scale*1.9f, scale*1.9f, scale*1.3f, scale*1.3f, 0f, scale*1.2f};
		// Each entry is startRatios[i] times a per-layer factor times cellWidth. Entry 0 is
		// 0.008*4.3*125 = 4.3 on a tall screen and 0.0016*4.3*125 = 0.86 on a near-square one.
		semiWidthRatio = new float[]{startRatios[0]*4.3f*cellWidth, startRatios[1]*4.3f*cellWidth, startRatios[2]*1.2f*cellWidth, startRatios[3]*1.2f*cellWidth, startRatios[4]*0.2f*cellWidth, startRatios[5]*0.05f*cellWidth};


		// All six layers share the centred anchor and short-side sizing. Only the offset source,
		// image key and size arguments change with the index, and the third size argument runs
		// from 4 to 9.
		for (int index = 0; index < imgLayers.length; index++) {
			imgLayers[index]= new BlurredArtLayer();
			imgLayers[index].setBlurArt(false);
			imgLayers[index].anchorX = 0.5f;
			imgLayers[index].anchorY  = 0.5f;
			imgLayers[index].offsetX  = 0.5f;
			imgLayers[index].offsetY  = 0.5f;
			imgLayers[index].offsetSourceX  =semiWidth[index];
			imgLayers[index].offsetSourceY  =semiWidth[index];
			imgLayers[index].offsetXByShortSide  =true;
			imgLayers[index].offsetYByShortSide  =true;
			imgLayers[index].widthByShortSide  =true;
			imgLayers[index].heightByShortSide  =true;
			imgLayers[index].songId = keys[index];
			imgLayers[index].offsetFlags = 4;
			imgLayers[index].setSizeSource(startRatios[index],semiWidthRatio[index],index+4,20);
		}


		BlurEffect blurRenderer = new BlurEffect();
		blurRenderer.composite = true;
		blurRenderer.tintColor = 0xffffffff;
		blurRenderer.offsetFlags = 2;
		blurRenderer.radius = 0.2f;
		blurRenderer.setOffset(0,1f,1f);

		final Random rand = new Random();

		ParticleEmitter particleRenderer = new ParticleEmitter();
		particleRenderer.anchorX = 0f;
		particleRenderer.anchorY = 0.5f;
		particleRenderer.sizeScale = 3f;
		particleRenderer.setParticleCount(1000);
		particleRenderer.spawnInterval = 1/25f;
		particleRenderer.randomSource = new Randomizer();
		particleRenderer.offsetFlags = 2;

		// All six entries are equal, so every particle gets the same colour whichever index
		// curIndex picks.
		final int[] colors = {0xffffffff,0xffffffff,0xffffffff,0xffffffff,0xffffffff,0xffffffff};
		particleRenderer.setSpawner(new PointerHandler() {
			@Override
			public PointerState getTouchState() {
				return new PointerState();
			}

			@Override
			public boolean onTouch(RenderContext context, PointerState touchState, PointF screen, PointF v) {
				float power = 0.2f;
				// normalize the direction (v * power, 1)
				float dx = v.x*power;
				float dy = v.y*power;
				// Length of (dx, dy, 1), which turns (dx, dy, 1) into a unit vector. For v=(5,0):
				// dx=1, length≈1.414, dirX≈0.707, dirY=0, factor≈0.707. factor is 1 when v is zero
				// and falls as v grows.
				float length = (float) Math.sqrt(1f*1f+(dy*dy+dx*dx));
				float dirX = dx/length;
				float dirY = dy/length;
				float factor = 1f/length;
				float r= rand.nextFloat();
				float acc = 0;
				// rr runs from 0 to 999, and 334 of those values are multiples of 3. About a third
				// of spawns therefore get acc = 10, which is stored as the state's radius.
				int rr = (int)(1000*r);
				if(rr%3==0)acc = 10;

				ParticleSprite renderer = context.renderState.blurTextureBinding0;

				TouchPoint[] particles  = new TouchPoint[6];
				int i;
				for(i=0;i<particles.length;++i) {
					particles[i] = new TouchPoint();
				}
				int seg = 6;
				particles[0].x = (0);
				particles[1].x = (0.2f);
				particles[2].x = (0.8f);
				particles[3].x = (1f);
				particles[4].x = (1.2f);
				particles[5].x = (1.4f);

				double angle= Math.atan2(v.y, v.x);
				// atan2 gives -π..π, so the scaled value lies in 0..5.9 and floor gives 0..5.
				// Multiplying by seg-0.1 rather than seg keeps angle = π from reaching 6. An angle
				// of 0 gives 0.5*5.9 = 2.95, so symbol is 2.
				int symbol =(int)(Math.floor((angle+(Math.PI))/ (Math.PI*2)*(seg-0.1f)));
					// The cast applies to offsetX before the integer division, so the index moves
					// on by one every 3000 units of offsetX. offsetX 7000 with symbol 5 gives
					// (2+5)%6 = 1.
					int curIndex = ((int) context.offsetX/(1000*3)+symbol)%6;
				float width = (2.3f);
				// Point 0 keeps the base width 2.3. Point 1 adds factor*seg scaled by its x of
				// 0.2, and points 2–5 add the full factor*seg. With factor 1, point 1 gets 3.5 and
				// points 2–5 get 8.3, and each y copies its width.
				particles[0].width = (width);

				particles[0].y= (width);
				particles[1].y = particles[1].width = (factor * seg * particles[1].x + width);

				particles[2].y = particles[2].width = (width + factor * seg);
				particles[3].y = particles[3].width = (width + factor * seg);
				particles[4].y = particles[4].width = (width + factor * seg);
				particles[5].y = particles[5].width = (width + factor * seg);

					int color = colors[curIndex];
				particles[0].type = (color);
				particles[1].type = (color);
				particles[2].type = (color);
				particles[3].type = (color);
				particles[4].type = (color);
				particles[5].type = (color);

				//init velocity
				float dis = TextHelper.scaleOffset(r, 100f, 30f, 10f);
				// Acceleration holds the canvas centre. Position is the direction scaled by dis,
				// with x halved and y negated.
				touchState.acceleration = (new Vector2((context.canvasWidth)*0.5f,(context.canvasHeight)*0.5f));
				touchState.position = new Vector2(dirX * dis * 0.5f, -dirY * dis);

				touchState.timestamp = SystemClock.uptimeMillis();
				touchState.speed = (0f);
				touchState.startX = 0;
				touchState.startY = 0;
				touchState.radius = (float) (acc);
				touchState.locked = (false);
			touchState.active = (false);

				touchState.sprite = renderer;
				touchState.particles = particles;
				touchState.paused = true;
				return true;
			}
		});

		// Second emitter: double the size scale and a spawn interval of 0.18 against 0.04 for the
		// first. Its spawner differs only in the widths it derives.
		ParticleEmitter particleRenderer2 = new ParticleEmitter();
		particleRenderer2.anchorX = 0f;
		particleRenderer2.anchorY = 0.5f;
		particleRenderer2.sizeScale = 6f;
		particleRenderer2.setParticleCount(1000);
		particleRenderer2.spawnInterval = 0.18f;
		particleRenderer2.randomSource = new Randomizer();
		particleRenderer2.offsetFlags = 6;


		particleRenderer2.setSpawner(new PointerHandler() {
			@Override
			public PointerState getTouchState() {
				return new PointerState();
			}

			@Override
			public boolean onTouch(RenderContext context, PointerState touchState, PointF screen, PointF v) {
				float power = 0.2f;
				// normalize the direction (v * power, 1)
				float dx = v.x*power;
				float dy = v.y*power;
				float length = (float) Math.sqrt(1f*1f+(dy*dy+dx*dx));
				float dirX = dx/length;
				float dirY = dy/length;
				float factor = 1f/length;
				float r= rand.nextFloat();
				float acc = 0;
				int rr = (int)(1000*r);
				if(rr%3==0)acc = 10;

				ParticleSprite renderer = context.renderState.blurTextureBinding0;

				TouchPoint[] particles  = new TouchPoint[6];
				int i;
				for(i=0;i<particles.length;++i) {
					particles[i] = new TouchPoint();
				}
				int seg = 6;
				particles[0].x = (0);
				particles[1].x = (0.2f);
				particles[2].x = (0.8f);
				particles[3].x = (1f);
				particles[4].x = (1.2f);
				particles[5].x = (1.4f);


				double angle= Math.atan2(v.y, v.x);
				int symbol =(int)(Math.floor((angle+(Math.PI))/ (Math.PI*2)*(seg-0.1f)));
					int curIndex = ((int) context.offsetX/(1000*3)+symbol)%6;
				float width = (7f-2.4f);
				particles[0].width = (width);
				particles[0].y= (width);
				// Point 1 passes factor*seg and its x, while points 2–5 pass the same factor and
				// seg, so those four always share one width. The base width here is 4.6.
				particles[1].y = particles[1].width = TextHelper.scaleOffset(factor * seg, particles[1].x, 2f, 2.3f);
				particles[2].y = particles[2].width = TextHelper.scaleOffset(factor, seg, 2f, 2.3f);
				particles[3].y = particles[3].width = TextHelper.scaleOffset(factor, seg, 2f, 2.3f);
				particles[4].y = particles[4].width = TextHelper.scaleOffset(factor, seg, 2f, 2.3f);
				particles[5].y = particles[5].width = TextHelper.scaleOffset(factor, seg, 2f, 2.3f);

					int color = colors[ curIndex ];
				particles[0].type = (color);
				particles[1].type = (color);
				particles[2].type = (color);
				particles[3].type = (color);
				particles[4].type = (color);
				particles[5].type = (color);

				//init velocity
				float dis = TextHelper.scaleOffset(r, 100f, 30f, 10f);
				touchState.acceleration = (new Vector2((context.canvasWidth)*0.5f,(context.canvasHeight)*0.5f));
				touchState.position = new Vector2(dirX * dis * 0.5f, -dirY * dis);

				touchState.timestamp = SystemClock.uptimeMillis();
				touchState.speed = (0f);
				touchState.startX = 0;
				touchState.startY = 0;
				touchState.radius = (float) (acc);
				touchState.locked = (false);
			touchState.active = (false);

				touchState.sprite = renderer;
				touchState.particles = particles;
				touchState.paused = true;
				return true;
			}
		});

		layer.children.add(particleRenderer);
		layer.children.add(particleRenderer2);
		layer.children.add(blurRenderer);
		layer.children.add(maskLayer2);
		for (int index = 0; index < imgLayers.length; index++) {
			layer.addChild(imgLayers[index]);
		}
		layer.children.add(textLayer2);textLayer2.renderer = layer;

		// The group carries this preset's type code. analyzer2 is set as its payload, so the
		// spectrum source can be reached from the group alone.
		GroupLayer group = new GroupLayer(AveePreset.PresetType.AveePreset_24.code,layer);
		group.payload = analyzer2;
    	return group;
	}
}
