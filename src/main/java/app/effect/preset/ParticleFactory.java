/*
 * Builds one particle stroke each time an emitter asks it to spawn, acting as its PointerHandler.
 * onTouch tilts the direction it is given into a unit vector and fills four TouchPoints whose
 * sizes grow with that tilt. It then draws one random value for the radius and speed and writes
 * position, velocity and flags into the PointerState the caller passes in. The Random, base size
 * and texture id given to the constructor are reused on every call.
 */
package app.effect.preset;

import android.graphics.PointF;
import android.os.SystemClock;

import app.particle.gl.ParticleSprite;
import app.particle.gl.RenderContext;
import app.text2.TextHelper;
import app.visualizer.touch.PointerHandler;
import app.visualizer.touch.PointerState;
import app.visualizer.touch.TouchPoint;

import java.util.Random;

public class ParticleFactory implements PointerHandler {
	public final Random random;
	public final float baseSize; // 粒子基础大小
	public final int textureId; // 粒子类型

	public ParticleFactory(CenterPreset13 preset13, Random random, float baseSize, int textureId) {
		this.random = random;
		this.baseSize = baseSize;
		this.textureId = textureId;
	}

	@Override
	public PointerState getTouchState() {
		return new PointerState();
	}

	@Override
	public boolean onTouch(RenderContext state, PointerState ts, PointF prev, PointF dir) {
		// 方向归一化
		float prevX = dir.x * 0.2f;
		float prevY = dir.y * 0.2f;
		float length = (float)Math.sqrt(1 + (prevY * prevY + prevX * prevX));
		prevX /= length;
		prevY /= length;
		float cosT = 1 / length;

		float rnd = random.nextFloat();
		float alpha = 0;
		// 约 1/3 的粒子使用非零初始半径
		if ((int)(rnd * 1000f) %3 == 0) {
			alpha = 3;
		}

		ParticleSprite sprite = state.renderState.blurTextureBinding0;
		// 创建粒子点
		TouchPoint[] particles = new TouchPoint[4];
		for (int i = 0; i < particles.length; ++i){
			particles[i] = new TouchPoint();
		}
		// 设置粒子的x坐标（0-1范围）
		particles[0].x = 0;
		particles[1].x = 0.2f;
		particles[2].x = 0.8f;
		particles[3].x = 1f;

		// 计算角度索引（结果未使用）
		int ids = (int)Math.floor(((double)Math.atan2(dir.y,dir.x) + (double)Math.PI) / (3.141592653589793D * 2) * (6 - 0.1f));
		ids = ((int)(state.offsetX) / 3000 + ids) % 6;
		float size = this.baseSize;
		particles[0].y = particles[0].width = size;
		// With cosT 0.707 and baseSize 2, the four widths are 2, about 2.17, 2.85 and 2.85, and y
		// copies each width.
		particles[1].y = particles[1].width = cosT * 1.2f * particles[1].x + size;
		particles[2].y = particles[2].width = cosT * 1.2f + size;
		particles[3].y = particles[3].width = cosT * 1.2f + size;
		particles[0].type =  this.textureId;
		particles[1].type = this.textureId;
		particles[2].type = this.textureId;
		particles[3].type = this.textureId;

		// 速度计算
		float speed = TextHelper.scaleOffset(rnd, 100, 30, 10);
		ts.acceleration = new app.geom.vector.Vector2(state.canvasWidth * 0.5f, state.canvasHeight * 0.6f);
		ts.velocity = new app.geom.vector.Vector2(prevX * speed * 0.5f, -prevY * speed);
		ts.timestamp = SystemClock.uptimeMillis();
		ts.speed = 0;
		ts.startX = 0;
		ts.startY = 0;
		ts.radius = alpha; // 设置粒子半径
		ts.locked = false;
		ts.active = false;
		ts.sprite = sprite;
		ts.particles = particles;
		ts.paused = true;

		return true;
	}
}
