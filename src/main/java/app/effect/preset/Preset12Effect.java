/*
 * Registers four image assets with the preset and builds a layer tree of two particle emitters, a
 * blur layer, a spectrum-driven mask and four image layers. The tree is wrapped in a GroupLayer
 * tagged with the preset 12 code. The image layers find their assets through the keys made in the
 * first loop, so those keys and the songId values must match. Both emitters spawn through
 * anonymous PointerHandlers that share one Random and one type table. The SpectrumAnalyzer is both
 * the mask source and the returned group's payload.
 */
package app.effect.preset;

import android.graphics.PointF;
import android.os.SystemClock;

import app.draw.position.SpectrumAnalyzer;
import app.geom.vector.Vector2;
import app.particle.gl.ParticleSprite;
import app.particle.gl.RenderContext;
import app.render.effect.BlankTextureLayer;
import app.render.effect.BlurEffect;
import app.render.effect.BlurredArtLayer;
import app.render.effect.GroupLayer;
import app.render.effect.MaskLayer;
import app.render.effect.ParticleEmitter;
import app.text2.TextHelper;
import app.visualizer.touch.PointerHandler;
import app.visualizer.touch.PointerState;
import app.visualizer.touch.TouchPoint;
import avee.player.AveePreset;
import avee.player.Effect;

import java.util.Locale;
import java.util.Random;

/**
 * 预设12：粒子与图片层效果
 *
 * 核心效果：
 * 1. 两个粒子发射器：从画布中心发射粒子
 * 2. 图片层：4层图片叠加，尺寸随宽高比调整
 * 3. 模糊效果层与频谱分析器
 */
public class Preset12Effect extends Effect {

	@Override
	public GroupLayer buildEffect() {
		// 1. 加载纹理资源
		String[] keys = new String[4];
		for (int i = 0; i < keys.length; ++i) {
			// Keys run preset-120 to preset-123, while file names use i+1, preset_1.png to
			// preset_4.png. Each entry goes into both the layer list and the by-name map under its
			// key.
			keys[i] = String.format(Locale.CHINA, "preset-12%d", i);
			String fp = String.format(Locale.CHINA, "preset_12/preset_%d.png", i+1);
			AveePreset.NamedPath layer = new AveePreset.NamedPath(keys[i], TextHelper.appendTwoStrings(new StringBuilder(), this.preset.name, fp));
			preset.layers.add(layer);
			preset.layersByName.put(layer.name, layer);
		}

		// 2. 创建根层
		BlankTextureLayer mainGroup = new BlankTextureLayer();
		initMask(mainGroup);

		// 3. 配置频谱分析器
		MaskLayer avLayer = new MaskLayer();
		SpectrumAnalyzer spectrum = new SpectrumAnalyzer();
		spectrum.mode = 2;
		spectrum.setBandCount(64);
		avLayer.maskSource = spectrum;

		// 4. 创建4层图片层（BlurredArtLayer）
		BlurredArtLayer[] layers = new BlurredArtLayer[4];
		float ringSize = 0.5555555f;
		float aspect = this.preset.width / (float)this.preset.height;
		float[] sizes = {0.0042000003f, 0.0042000003f, 0.010500001f, 0.0175f};

		// 根据宽高比调整尺寸
		if (aspect <= 1.25f && aspect >= 0.8f) {
			ringSize = 0.44444442f;
			for (int i = 0; i < sizes.length; ++i) {
				sizes[i] *= 0.2f;
			}
		}

		// 5. 配置每个图片层
		for (int i = 0; i < layers.length; ++i) {
			layers[i] = new BlurredArtLayer();
			layers[i].setBlurArt(false);
			layers[i].anchorX = 0.5f;
			layers[i].anchorY = 0.5f;
			layers[i].offsetX = 0.5f;
			layers[i].offsetY = 0.5f;
			layers[i].offsetSourceX = ringSize;
			layers[i].offsetSourceY = ringSize;
			layers[i].offsetXByShortSide = true;
			layers[i].offsetYByShortSide = true;
			layers[i].widthByShortSide = true;
			layers[i].heightByShortSide = true;
			layers[i].songId = keys[i];
			layers[i].offsetFlags = 4;
			// The size factor is multiplied by 4 before it is passed, and the third argument steps
			// from 4 to 7 across the four layers.
			layers[i].setSizeSource(sizes[i] * 4.0f, 1.0f, 4 + i, 20);
		}

		// 6. 创建模糊效果层
		BlurEffect blur = new BlurEffect();
		blur.composite = true;
		blur.tintColor = 0xFFFFFFFF;
		blur.offsetFlags = 2;
		blur.radius = 0.2f;
		blur.setOffset(0, 1.0f, 1.0f);

		// Both spawners below capture this one Random, so their draws come from a single sequence
		// in call order.
		Random random = new Random();

		// 7. 创建主粒子发射器
		ParticleEmitter particleLayer = new ParticleEmitter();
		particleLayer.anchorX = 0f;
		particleLayer.anchorY = 0.5f;
		particleLayer.sizeScale = 3f;
		particleLayer.setParticleCount(1000);
		particleLayer.spawnInterval = 0.04f;
		particleLayer.randomSource = new app.visualizer.touch.Randomizer();
		particleLayer.offsetFlags = 2;
		// 定义粒子颜色类型
		final int[] types = new int[]{-1, -1, -1, -1, -1, -1};
		particleLayer.setSpawner(new PointerHandler() {
			@Override
			public PointerState getTouchState() {
				return new PointerState();
			}

			@Override
			public boolean onTouch(RenderContext state, PointerState ts, PointF prev, PointF dir) {
				// 归一化实际计算
				float prevX = dir.x * 0.2f;
				float prevY = dir.y * 0.2f;
				float length = (float)Math.sqrt(1 + (prevY * prevY + prevX * prevX));
				prevX /= length;
				prevY /= length;
				float cosT = 1 / length;

				// 随机决定初始半径
				float rnd = random.nextFloat();
				float alpha = 0;
				// 334 of the 1000 truncated rnd values are multiples of 3, so roughly a third of
				// spawns get radius 10 and the rest get 0.
				if ((int)(rnd * 1000f) %3 == 0) {
					alpha = 10;
				}

				// 获取默认粒子精灵
				ParticleSprite sprite = state.renderState.blurTextureBinding0;
				// 创建粒子点
				TouchPoint[] particles = new TouchPoint[4];
				for (int i = 0; i < particles.length; ++i){
					particles[i] = new TouchPoint();
				}

				// 设置每个粒子的相对位置（0.0-1.0）
				particles[0].x = 0;
				particles[1].x = 0.2f;
				particles[2].x = 0.8f;
				particles[3].x = 1;

				// 计算颜色索引（基于角度和偏移）
				int colorIndex = (int)Math.floor(((double)Math.atan2(dir.y,dir.x) + (double)Math.PI) / (Math.PI * 2) * (types.length - 0.1f));
				// Each 3000 units of offsetX shift the sector by one, and for non-negative offsetX
				// the modulo keeps the index in 0..5.
				colorIndex = ((int)(state.offsetX)/3000 + colorIndex) % types.length;

				// 设置每个粒子的大小
				float size = 2.3f;
				particles[0].y = particles[0].width = size;
				// Widths grow along the stroke. With cosT 0.707 they are 2.3, about 3.15, 6.54 and
				// 6.54, and y copies each width.
				particles[1].y = particles[1].width = cosT * 6 * particles[1].x + size;
				particles[2].y = particles[2].width = cosT * 6 + size;
				particles[3].y = particles[3].width = cosT * 6 + size;

				// 设置颜色类型
				particles[0].type = types[colorIndex];
				particles[1].type = types[colorIndex];
				particles[2].type = types[colorIndex];
				particles[3].type = types[colorIndex];

				// 计算速度
				float speed = TextHelper.scaleOffset(rnd, 100, 30, 10);

				// 设置触摸点属性
				ts.acceleration = new Vector2(state.canvasWidth * 0.5f, state.canvasHeight * 0.5f);
				ts.velocity = new Vector2(prevX * speed * 0.5f, -prevY * speed);
				ts.timestamp = SystemClock.uptimeMillis();
				ts.speed = 0;
				ts.startX = 0;
				ts.startY = 0;
				ts.radius = alpha;
				ts.locked = false;
				ts.active = false;
				ts.sprite = sprite;
				ts.particles = particles;
				ts.paused = true;
				return true;
			}
		});

		// 8. 创建第二个粒子发射器
		ParticleEmitter particleLayer2 = new ParticleEmitter();
		particleLayer2.anchorX = 0f;
		particleLayer2.anchorY = 0.5f;
		particleLayer2.sizeScale = 6f;
		particleLayer2.setParticleCount(1000);
		// This emitter spawns less often (0.18 against 0.04) and uses blend mode 6. Its spawner
		// repeats the first one's direction, color and speed steps.
		particleLayer2.spawnInterval = 0.18f;
		particleLayer2.randomSource = new app.visualizer.touch.Randomizer();
		particleLayer2.offsetFlags = 6;
		particleLayer2.setSpawner(new PointerHandler() {
			@Override
			public PointerState getTouchState() {
				return new PointerState();
			}

			@Override
			public boolean onTouch(RenderContext state, PointerState ts, PointF prev, PointF dir) {
				float prevX = dir.x * 0.2f;
				float prevY = dir.y * 0.2f;
				float length = (float)Math.sqrt(1 + (prevY * prevY + prevX * prevX));
				prevX /= length;
				prevY /= length;
				float cosT = 1 / length;
				float rnd = random.nextFloat();
				float alpha = 0;
				if ((int)(rnd * 1000f) %3 == 0) {
					alpha = 10;
				}

				ParticleSprite sprite = state.renderState.blurTextureBinding0;
				TouchPoint[] particles = new TouchPoint[4];
				for (int i = 0; i < particles.length; ++i){
					particles[i] = new TouchPoint();
				}
				particles[0].x = 0;
				particles[1].x = 0.2f;
				particles[2].x = 0.8f;
				particles[3].x = 1f;

				// Same sector choice as the first spawner, reading the same shared types array, so
				// every point here is also type -1.
				int colorIndex = (int)Math.floor(((double)Math.atan2(dir.y,dir.x) + (double)Math.PI) / (Math.PI * 2) * (types.length - 0.1f));
				colorIndex = ((int)(state.offsetX)/3000 + colorIndex) % types.length;
				// 使用缩放和偏移计算粒子大小
				float size = 4.6f;
				particles[0].y = particles[0].width = size;
				particles[1].y = particles[1].width = TextHelper.scaleThenAdd(cosT * 6,particles[1].x, 2f, 2.3f);
				particles[2].y = particles[2].width = TextHelper.scaleThenAdd(cosT,6, 2f, 2.3f);
				particles[3].y = particles[3].width = TextHelper.scaleThenAdd(cosT,6, 2f, 2.3f);

				particles[0].type = types[colorIndex];
				particles[1].type = types[colorIndex];
				particles[2].type = types[colorIndex];
				particles[3].type = types[colorIndex];

				// 速度计算
				float speed = TextHelper.scaleOffset(rnd, 100, 30, 10);
				ts.acceleration = new Vector2(state.canvasWidth * 0.5f, state.canvasHeight * 0.5f);
				ts.velocity = new Vector2(prevX * speed * 0.5f, -prevY * speed);
				ts.timestamp = SystemClock.uptimeMillis();
				ts.speed = 0;
				ts.startX = 0;
				ts.startY = 0;
				ts.radius = alpha;
				ts.locked = false;
				ts.active = false;
				ts.sprite = sprite;
				ts.particles = particles;
				ts.paused = true;
				return true;
			}
		});

		// 9. 组装图层树
		mainGroup.children.add(particleLayer);
		mainGroup.children.add(particleLayer2);
		mainGroup.children.add(blur);
		mainGroup.children.add(avLayer);
		for (BlurredArtLayer item : layers) {
			mainGroup.addChild(item);
		}

		// 10. 返回效果层
		GroupLayer group = new GroupLayer(AveePreset.PresetType.AveePreset_12.code, mainGroup);
		group.payload = spectrum;
		return group;
	}
}
