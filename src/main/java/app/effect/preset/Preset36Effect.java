/*
 * Registers five image assets with the preset and builds a layer tree of a spectrum mask, one
 * particle emitter and five image layers. The tree is wrapped in a GroupLayer tagged with the
 * preset 36 code. Preset36Emitter owns its own Random and fills each PointerState with a
 * single-point particle drawn with sprite binding 10. aspectCategory() chooses each image layer's
 * size, vertical anchor and spectrum size factor. The SpectrumAnalyzer is both the mask source and
 * the group's payload.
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
 * 预设36：多层图片与粒子效果
 *
 * 核心效果：
 * 1. 粒子发射器：使用固定的粒子精灵纹理（10号）
 * 2. 多层叠加图层：5层图片图层叠加，尺寸和位置根据屏幕宽高比自适应
 * 3. 音频响应：每个图层的大小响应频谱数据
 */
public class Preset36Effect extends Effect {

	/**
	 * 粒子初始化处理器
	 *
	 * 负责初始化粒子的位置、速度和外观属性
	 */
	public static class Preset36Emitter implements PointerHandler {
		public Random random = new Random();

		@Override
		public PointerState getTouchState() {
			return new PointerState();
		}

		@Override
		public boolean onTouch(RenderContext state, PointerState ts, PointF prev, PointF dir) {
			// 消耗一个随机数；精灵纹理固定使用索引10
			boolean primary = this.random.nextInt(2)>0;
			// particleTextureBindings must hold at least 11 entries for this index to exist.
			ParticleSprite sprite = state.renderState.particleTextureBindings[10];

			// 创建粒子（单个点）
			TouchPoint[] particles = new TouchPoint[]{new TouchPoint()};
			particles[0].type =  -1;
			// 粒子大小：2-3
			particles[0].width = particles[0].y = random.nextInt(2) + 2;

			// 初始加速度
			float x = state.canvasWidth * 0.5f;
			float y = state.canvasHeight * 0.8527344f;
			ts.acceleration = new app.geom.vector.Vector2(x,y);

			// 随机初始速度
			ts.velocity = new app.geom.vector.Vector2(0.5f * (float)(Math.sin(random.nextInt(628) / 100.0) * state.canvasWidth),
					0.5f * (float)(Math.sin(random.nextInt(628) / 100.0) * state.canvasHeight));
			ts.timestamp = SystemClock.uptimeMillis();
			ts.active = false;
			ts.speed = 0;
			ts.startX = 0;
			ts.startY = 0;
			// 粒子半径：0.46 × 5 = 2.3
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
		// 1. 创建根层
		BlankTextureLayer mainGroup = new BlankTextureLayer();
		initMask(mainGroup);

		// 2. 配置频谱分析器
		MaskLayer avLayer = new MaskLayer();
		SpectrumAnalyzer spectrum = new SpectrumAnalyzer();
		spectrum.mode = 2;
		spectrum.setBandCount(100);
		avLayer.maskSource = spectrum;
		mainGroup.children.add(avLayer);

		// 3. 加载5张纹理资源（pic0-pic4）
		String[] keys = new String[5];
		for (int i = 0; i < keys.length; ++i) {
			keys[i] = String.format(Locale.CHINA, "pic%d.png", i);
			// The path is plain concatenation, so preset.name must end with any separator it
			// needs. The keys pic0.png to pic4.png also serve as the layers' songId values.
			String filePath = this.preset.name + "preset_36/" + keys[i];
			AveePreset.NamedPath layer = new AveePreset.NamedPath(keys[i], filePath);
			preset.layers.add(layer);
			preset.layersByName.put(layer.name, layer);
		}

		// 4. 配置5张图片的尺寸和纵向位置（按宽高比分两组）
		// sizes/siz: 各图层的标准化尺寸
		// bys/bys2: 各图层的基础Y坐标（像素，分别相对720和1280）
		float[] sizes = new float[] {0.43611112f, 0.32777777f, 0.24625f, 0.6097222f, 0.39777777f};
		float[] siz = new float[] {0.48472223f, 0.3638889f, 0.28194445f, 0.675f, 0.49624997f};
		float[] bys = new float[] {313.5f, 244f, 247.5f, 170.5f, 82.5f};
		float[] bys2 = new float[] {363.5f, 286f, 289.5f, 205f, 106.5f};

		// 5. 创建粒子发射器
		ParticleEmitter particleLayer = new ParticleEmitter();
		particleLayer.anchorX = 0;         // X锚点
		particleLayer.anchorY = 0.5f;      // Y锚点
		particleLayer.sizeScale = 3f;      // 粒子尺寸缩放
		particleLayer.setParticleCount(2000); // 粒子数量
		particleLayer.spawnInterval = 0.04f;  // 发射间隔
		particleLayer.randomSource = new app.visualizer.touch.Randomizer();
		particleLayer.offsetFlags = 4;
		particleLayer.setSpawner(new Preset36Emitter());

		// 6. 循环创建5层图片图层
		BlurredArtLayer[] layers = new BlurredArtLayer[5];
		for (int i = 0; i < layers.length; ++i) {
			// 根据宽高比类别选择不同的尺寸和Y坐标参数
			float baseFitSize = aspectCategory() > 1 ? sizes[i] : siz[i];
			// This value feeds anchorY as 1 minus it. For layer 3, anchorY is 1 − 170.5/720 ≈
			// 0.763 with size 0.610 when aspectCategory() exceeds 1, and 1 − 205/1280 ≈ 0.840 with
			// size 0.675 otherwise.
			float anchorX = aspectCategory() > 1 ? bys[i] / (float)720 : bys2[i] / (float)1280;

			layers[i] = new BlurredArtLayer();
			layers[i].setBlurArt(false);       // 不应用模糊效果，保持清晰

			layers[i].offsetXByShortSide = false;
			layers[i].offsetYByShortSide = false;

			layers[i].widthByShortSide = true;
			layers[i].heightByShortSide = true;
			layers[i].songId = keys[i];
			layers[i].offsetFlags = 4;

			// 设置锚点与内边距
			layers[i].anchorX = 0.5f;
			layers[i].anchorY = 1-anchorX;
			layers[i].offsetX = 0.5f;
			layers[i].offsetY = 0.5f;

			// 设置尺寸
			layers[i].offsetSourceX = baseFitSize;
			layers[i].offsetSourceY = baseFitSize;

			// 大小响应频谱：按宽高比类别使用系数0.005或0.01
			if (aspectCategory() > 1) {
				// The third argument runs 5 to 9 across the five layers. An aspect category above
				// 1 uses half the factor of the other case.
				layers[i].setSizeSource(0.005f, 1.0f, i+5, 20);
			} else {
				layers[i].setSizeSource(0.01f, 1.0f, i+5, 20);
			}
		}

		// 7. 组装图层树
		mainGroup.children.add(particleLayer);
		// 按 0、4、1、3、2 的顺序添加图层
		mainGroup.addChild(layers[0]);
		mainGroup.addChild(layers[4]);
		mainGroup.addChild(layers[1]);
		mainGroup.addChild(layers[3]);
		mainGroup.addChild(layers[2]);

		// 8. 返回效果层
		GroupLayer group = new GroupLayer(AveePreset.PresetType.AveePreset_36.code, mainGroup);
		group.payload = spectrum;
		return group;
	}
}
