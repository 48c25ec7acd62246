/*
 * Registers two image assets with the preset and builds a layer tree of a spectrum mask, one
 * particle emitter and two image layers. The tree is wrapped in a GroupLayer tagged with the
 * preset 35 code. The emitter spawns through Preset35Emitter, which owns its own Random and writes
 * a single-point particle into each PointerState it is given. aspectCategory() picks each image
 * layer's size and vertical anchor from one of two parameter sets. The SpectrumAnalyzer is both
 * the mask source and the group's payload.
 */
package app.effect.preset;

import android.graphics.PointF;
import android.os.SystemClock;

import app.draw.position.SpectrumAnalyzer;
import app.particle.gl.ParticleSprite;
import app.particle.gl.RenderContext;
import app.render.effect.BlankTextureLayer;
import app.render.effect.BlurredArtLayer;
import app.render.effect.GroupLayer;
import app.render.effect.MaskLayer;
import app.render.effect.ParticleEmitter;
import app.visualizer.touch.PointerHandler;
import app.visualizer.touch.PointerState;
import app.visualizer.touch.TouchPoint;
import avee.player.AveePreset;
import avee.player.Effect;

import java.util.Locale;
import java.util.Random;

/**
 * 预设35：粒子与双层图片效果
 *
 * 核心效果：
 * 1. 粒子发射器：随机使用两种粒子精灵纹理
 * 2. 两层图片层：尺寸和位置根据宽高比调整
 * 3. 频谱分析器
 */
public class Preset35Effect extends Effect {
	/**
	 * 粒子初始化处理器
	 * 负责初始化粒子的位置、速度和外观属性
	 */
	public static class Preset35Emitter implements PointerHandler {
		public Random random = new Random();
		@Override
		public PointerState getTouchState() {
			return new PointerState();
		}

		@Override
		public boolean onTouch(RenderContext state, PointerState ts, PointF prev, PointF dir) {
			// 随机选择粒子精灵纹理
			boolean primary = this.random.nextInt(2)>0;
			// nextInt(2) > 0 splits evenly between particleTextureBindings[8] and [9], so the sprite array
			// needs at least 10 entries.
			ParticleSprite sprite = primary ? state.renderState.particleTextureBindings[8] : state.renderState.particleTextureBindings[9];

			// 创建粒子（单个点）
			TouchPoint[] particles = new TouchPoint[]{new TouchPoint()};
			particles[0].type =  -1; // 默认颜色
			// 粒子大小：2-3
			particles[0].width = particles[0].y = random.nextInt(2) + 2;

			// 初始加速度
			float x = state.canvasWidth * 0.5f;
			float y = state.canvasHeight * 0.8527344f;

			// 设置触摸点属性
			ts.acceleration = new app.geom.vector.Vector2(x,y);
			// 随机初始速度
			ts.velocity = new app.geom.vector.Vector2((float)(Math.sin(random.nextInt(628) / 100.0) * state.canvasWidth),
					(float)(Math.sin(random.nextInt(628) / 100.0) * state.canvasHeight));
			ts.timestamp = SystemClock.uptimeMillis();
			ts.active = false;
			ts.speed = 0;
			ts.startX = 0;
			ts.startY = 0;
			// 粒子半径
			ts.radius = 5 * 0.46f;
			// 随机透明度
			ts.alpha = random.nextFloat();
			ts.sprite = sprite;
			ts.particles = particles;
			ts.locked = false;
			ts.paused = true;

			return true;
		}
	}

	@Override
	public GroupLayer buildEffect() {
		BlankTextureLayer mainGroup = new BlankTextureLayer();
		initMask(mainGroup);

		// === 频谱分析器配置 ===
		MaskLayer avLayer = new MaskLayer();
		SpectrumAnalyzer spectrum = new SpectrumAnalyzer();
		spectrum.mode = 2;
		spectrum.setBandCount(100);
		avLayer.maskSource = spectrum;
		mainGroup.children.add(avLayer);

		// === 加载纹理资源 ===
		String[] keys = new String[2];
		for (int i = 0; i < keys.length; ++i) {
			keys[i] = String.format(Locale.CHINA, "pic%d.png", i);
			// The path is plain concatenation with no separator inserted, so preset.name must
			// carry any trailing separator it needs. The keys are pic0.png and pic1.png.
			String filePath = this.preset.name + "preset_35/" + keys[i];
			AveePreset.NamedPath layer = new AveePreset.NamedPath(keys[i], filePath);
			preset.layers.add(layer);
			preset.layersByName.put(layer.name, layer);
		}

		// === 响应式布局参数（根据屏幕宽高比调整） ===
		float[] sizes = new float[] { 0.13555555f, 0.47555557f };
		float[] siz = new float[] { 0.13555555f, 0.5288889f };
		float[] bys = new float[] { 193f, 189.5f };
		float[] bys2 = new float[] { 203f, 218.5f };

		// === 创建粒子发射器 ===
		ParticleEmitter particleLayer = new ParticleEmitter();
		particleLayer.anchorX = 0;
		particleLayer.anchorY = 0.5f;
		particleLayer.sizeScale = 3f;
		particleLayer.setParticleCount(2000);
		particleLayer.spawnInterval = 0.04f;
		particleLayer.randomSource = new app.visualizer.touch.Randomizer();
		particleLayer.offsetFlags = 4;
		particleLayer.setSpawner(new Preset35Emitter());

		// === 创建两层图片层 ===
		BlurredArtLayer[] layers = new BlurredArtLayer[2];
		for (int i = 0; i < layers.length; ++i) {
			// 根据屏幕方向选择尺寸
			float baseFitSize = aspectCategory() > 1 ? sizes[i] : siz[i];
			// 计算锚点位置
			float anchorX = aspectCategory() > 1 ? bys[i] / 720f : bys2[i] / 1280f;

			layers[i] = new BlurredArtLayer();
			layers[i].setBlurArt(false);
			layers[i].anchorX = i > 0 ? 0.5f : 0.52f;
			layers[i].anchorY = 1-anchorX;
			layers[i].offsetX = 0.5f;
			layers[i].offsetY = 0.5f;
			layers[i].offsetSourceX = baseFitSize;
			layers[i].offsetSourceY = baseFitSize;
			layers[i].offsetXByShortSide = false;
			layers[i].offsetYByShortSide = false;
			layers[i].widthByShortSide = true;
			layers[i].heightByShortSide = true;
			layers[i].songId = keys[i];
			layers[i].offsetFlags = 4;
		}
		// 第一个层绑定 $rms
		layers[0].sizeSource = "$rms";
		layers[0].sizeSourceScale = -0.002f;
		// 第二个层的大小响应频谱
		layers[1].setSizeSource(aspectCategory() > 1 ? 0.005f : 0.02f, 1.0f, 10, 20);

		// === 组装图层树 ===
		mainGroup.children.add(particleLayer);
		// The image layers go in after the mask and emitter, and in reverse order, so layer 1
		// comes before layer 0.
		for (int dx = layers.length - 1; dx >= 0; --dx) {
			mainGroup.addChild(layers[dx]);
		}

		GroupLayer group = new GroupLayer(AveePreset.PresetType.AveePreset_35.code, mainGroup);
		group.payload = spectrum;
		return group;
	}
}
