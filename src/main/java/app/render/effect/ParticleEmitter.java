/*
 * Simulates a fixed pool of particle states and draws each live one as a rotated, tinted, textured
 * quad. The spawner creates the pool, so nothing appears unless both setSpawner and
 * setParticleCount have run, and each call rebuilds the pool. Each drawWith first spends
 * accumulated frame time on spawns, then advances every particle's age, motion and keyframe
 * animation, and finally draws the particles the simulation flagged. All three phases share the
 * paused flag, which is rewritten every frame.
 */
package app.render.effect;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;

import app.fx.particle.graphics.gles.pipeline.DrawState;
import app.geom.vector.Vector2;
import app.visualizer.touch.PointerHandler;
import app.visualizer.touch.PointerState;
import app.visualizer.touch.Randomizer;
import app.visualizer.touch.TouchPoint;
import app.particle.gl.ParticleSprite;
import app.particle.gl.RenderContext;
import app.common.AppUtils;
import app.text2.TextHelper;

/**
 * 粒子
 */
public class ParticleEmitter extends LayoutNode {
    /**
     * Filled from the spawner by setSpawner or setParticleCount. The draw loops run to
     * the array length, so without a spawner they draw nothing.
     */
    public PointerState[] particles = new PointerState[]{};
    public float sizeScale = 1f;
    /**
     * Scales the time term of the drawer value whenever blendMode is nonzero.
     */
    public float speedScale = 1f;
    /**
     * Only compared with zero. Zero makes the drawer value each particle's speed alone; any other
     * value adds the time term.
     */
    public int blendMode;
    public float spawnAccumulator = 0f;
    /**
     * Without it, every spawn gets position and direction (0,0).
     */
    public Randomizer randomSource = null;
    public int tintColor = Color.WHITE;
    /**
     * Clamped to at least 0.01 before use, so each pass of the spawn loop removes a positive
     * amount and the loop ends.
     */
    public float spawnInterval = 0.1f;//生成间隔

    public PointerHandler spawner = null;
    public int particleCount = 0;


    /**
     * Rebuilds the pool on every call and discards the current particle states. Without a spawner
     * the pool is empty, but the count is kept for setSpawner.
     */
    public void setParticleCount(int particleCount) {
        this.particleCount = particleCount;
        if (this.spawner != null) {
            this.particles = new PointerState[this.particleCount];
            for (int i = 0, len = this.particles.length; i < len; i++) {
                this.particles[i] = spawner.getTouchState();
            }
        } else {
            this.particles = new PointerState[0];
        }
    }

    @Override
    public void drawWith(RenderContext ctx, DrawState passState) {
        super.drawWith(ctx, passState);
        RectF bounds = layoutBounds(ctx.renderState.pipeline);
        // Scale 0.25 with interval 0.1 gives two spawns and leaves 0.05. An exact 0.1 does not
        // spawn, because the test is strict.
        spawnAccumulator += ctx.scale;
        PointF spawnPosition = new PointF();
        PointF spawnDirection = new PointF();

        if (this.spawner != null) {
            spawnInterval = Math.max(0.01f, spawnInterval);
            while (spawnAccumulator > spawnInterval) {
                spawnAccumulator -= spawnInterval;
                int pendingIdx = -1;

                // Picks the first particle whose isPaused() is false. At this point the flags
                // still hold the previous frame's simulation result.
                for (int i = 0, len = this.particles.length; i < len; i++) {
                    if (!particles[i].isPaused()) {
                        pendingIdx = i;
                        break;
                    }
                }

                if (pendingIdx >= particles.length) {
                    pendingIdx = -1;
                }
                if (randomSource != null) {
                    float random1 = randomSource.random.nextFloat();
                    float random2 = randomSource.random.nextFloat();
                    // Both random draws set position and direction, so the two are correlated.
                    // Bounds of 200x100 with draws 0.25 and 0.5 give offset (50,50) and direction
                    // (-0.5,0). Offsets lie within the bounds' size and are not shifted by its
                    // left or top.
                    spawnPosition.x = random1 * bounds.width();
                    spawnPosition.y = random2 * bounds.height();
                    spawnDirection.x = random1 * 2 - 1;
                    spawnDirection.y = random2 * 2 - 1;
                }
                if (pendingIdx >= 0 && pendingIdx < particles.length) {
                    this.spawner.onTouch(ctx, particles[pendingIdx], spawnPosition, spawnDirection);
                }
            }
        }

        // Clears last frame's flags; the simulation below sets them again.
        for (int i = 0; i < particles.length; i++) {
            particles[i].paused = false;
        }

        Vector2 cursor = new Vector2(0, 0);
        Vector2 query = new Vector2(0, 0);
        for (int i = 0; i < this.particles.length; i++) {
            boolean fading = true;
            float dt = ctx.scale;

            PointerState p = particles[i];

            // startX accumulates age, and startY becomes the life fraction age/radius. Radius 2 at
            // age 1.5 gives 0.75. Past 1, the particle is skipped and left unflagged.
            p.startX += dt;
            p.startY = p.startX / p.radius;
            //生命周期结束
            if (p.startY > 1) {
                p.paused = false;
                continue;
            }

            // acceleration integrates position, and position integrates velocity. target, the quad
            // center, is acceleration plus a wobble over the life fraction, with frequencies left
            // and right and amplitudes top and bottom.
            p.acceleration.x += (p.position.x * dt);
            p.acceleration.y += (p.position.y * dt);
            p.target.x = p.acceleration.x + (float) Math.sin(p.left * p.startY) * p.top;
            p.target.y = p.acceleration.y + (float) Math.sin(p.right * p.startY) * p.bottom;
            p.position.x += (p.velocity.x * dt);
            p.position.y += (p.velocity.y * dt);

            Math.max(query.x, query.y);

            if (fading) {
                // Live particles are flagged here, and the draw loop below draws only those whose
                // isPaused() is true.
                particles[i].paused = true;
            } else {
                continue;
            }

            //帧速度
            float elapsed = ctx.scale;
            // 更新动画帧
            PointerState sample = this.particles[i];
            if (sample.sprite != null) {
                //计算图片
                if (!sample.locked) {
                    // Maps the life fraction to a frame; 8 frames at 0.7 give frame 5.
                    sample.pointerId = (int) (sample.sprite.frameCount * sample.startY);
                }
                int idx = 0;
                // Keyframes are keyed by x as a life fraction, and at least two are assumed. With
                // keys 0, 0.5 and 1 at life 0.7, the search stops at 2 and steps back to 1, and
                // step becomes (0.7-0.5)/0.5 = 0.4. The clamps keep idx within 0..length-2, so
                // nextIdx is valid.
                for (; idx < sample.particles.length; idx++) {
                    TouchPoint item = sample.particles[idx];
                    if (item.x >= sample.startY) {
                        break;
                    }
                }
                idx--;
                idx = idx < 0 ? 0 : idx;
                if (idx >= sample.particles.length - 1) {
                    idx = sample.particles.length - 2;
                }
                int nextIdx = idx + 1;
                idx = idx < 0 ? 0 : idx;

                //每次更新时都进行线性插值
                float step = (sample.startY - sample.particles[idx].x) / (sample.particles[nextIdx].x - sample.particles[idx].x);
                step = step > 1 ? 1 : step;

                //使用计算得到的index进行更新
                TouchPoint state = sample.state;
                TouchPoint fromFrame = sample.particles[idx];
                TouchPoint toFrame = sample.particles[nextIdx];

                state.x = 0f;
                state.y = AppUtils.lerp(fromFrame.y, toFrame.y, step);
                state.width = AppUtils.lerp(fromFrame.width, toFrame.width, step);
                state.height = AppUtils.lerp(fromFrame.height, toFrame.height, step);

                //颜色按亮度插值
                if (fromFrame.type != toFrame.type) {
                    int fromStrength = Math.max(Color.red(fromFrame.type), Math.max(Color.green(fromFrame.type), Color.blue(fromFrame.type)));
                    int toStrength = Math.max(Color.red(toFrame.type), Math.max(Color.green(toFrame.type), Color.blue(toFrame.type)));

                    float shadeStrength = TextHelper.mapRange(toStrength, fromStrength, step, fromStrength);
                    float strengthR = Color.red(fromFrame.type) + (Color.red(toFrame.type) - Color.red(fromFrame.type)) * step;
                    float strengthG = Color.green(fromFrame.type) + (Color.green(toFrame.type) - Color.green(fromFrame.type)) * step;
                    float strengthB = Color.blue(fromFrame.type) + (Color.blue(toFrame.type) - Color.blue(fromFrame.type)) * step;
                    float strengthA = Color.alpha(fromFrame.type) + (Color.alpha(toFrame.type) - Color.alpha(fromFrame.type)) * step;

                    float sum = (float) Math.sqrt((strengthR * strengthR) + (strengthG * strengthG) + (strengthB * strengthB));
                    strengthR = strengthR / sum * shadeStrength;
                    strengthG = strengthG / sum * shadeStrength;
                    strengthB = strengthB / sum * shadeStrength;
                    state.type = Color.argb((int) strengthA, (int) strengthR, (int) strengthG, (int) strengthB);
                } else {
                    state.type = fromFrame.type;
                }

                if (step < 0.5f) {
                    state.visible = fromFrame.visible;
                } else {
                    state.visible = toFrame.visible;
                }

                //根据时间更新当前id
                if (!sample.loop && sample.pointerId >= sample.sprite.frameCount) {
                    sample.pointerId = sample.sprite.frameCount - 1;
                }

                sample.pointerId = sample.pointerId % sample.sprite.frameCount;
                boolean isChanged = sample.locked;
            }
        }

        for (int i = 0, len = this.particles.length; i < len; i++) {
            if (!this.particles[i].isPaused()) {
                continue;
            }
            ParticleSprite textureState = particles[i].sprite;

            int color = particles[i].state.type;
            int alpha = Color.alpha(color);
            alpha = (alpha * Color.alpha(color)) / 256;

            // Each RGB channel is the tint channel times the keyframe channel over 256; 255 and
            // 128 give 127.
            int red = Color.red(tintColor);
            red = (red * Color.red(color)) / 256;
            int green = Color.green(tintColor);
            green = (green * Color.green(color)) / 256;
            int blue = Color.blue(tintColor);
            blue = (blue * Color.blue(color)) / 256;

            int tintV2 = Color.argb(alpha, red, green, blue);
            Vector2 textureCenter = this.particles[i].target;
            PointerState particleState = this.particles[i];

            float rot;
            // Hidden keyframes take their rotation from the interpolated height. Visible ones face
            // along position, wrapped into 0..2π, and zero components are replaced by tiny values.
            // Position (0,1) gives about π/2.
            if (!particleState.state.visible) {
                rot = particleState.state.height;
            } else {
                Vector2 target = particleState.position;
                float magnitude = (float) Math.sqrt(target.x * target.x + target.y * target.y);
                if (magnitude == 0f) {
                    magnitude = 0.00000011920929f;
                }
                float cos = target.x / magnitude;
                float sin = target.y / magnitude;
                //计算旋转角
                float direct = (float) -Math.atan2(sin == 0 ? 1.1920928955078125e-07 : -sin, cos == 0 ? 1.1920928955078125e-07 : cos);

                if (direct < 0) {
                    direct += 6.2831855f;
                }
                rot = direct;
            }

            if (textureState == null) {
                textureState = ctx.renderState.whiteTextureHandle;
            }
            // The corners are center+q1, center+q2, center-q2 and center-q1, where q1 and q2 are
            // the rotated (∓vx, vy) extents scaled by sizeScale. Unrotated, vx 2 and vy 1 give a
            // 4-by-2 quad around the center.
            Vector2 quadY1 = Vector2.rotate(new Vector2(-particles[i].getVelocityX() * sizeScale, particles[i].getVelocityY() * sizeScale), rot);

            Vector2 quadY2 = Vector2.rotate(new Vector2(particles[i].getVelocityX() * sizeScale, particles[i].getVelocityY() * sizeScale), rot);

            float left1 = textureCenter.x + quadY1.x;
            float top1 = textureCenter.y + quadY1.y;
            float right1 = textureCenter.x + quadY2.x;
            float bottom1 = textureCenter.y + quadY2.y;
            float left2 = textureCenter.x - quadY2.x;
            float top2 = textureCenter.y - quadY2.y;
            float right2 = textureCenter.x - quadY1.x;
            float bottom2 = textureCenter.y - quadY1.y;

            // With offsetX 2500, speedScale 2 and speed 0.5, a nonzero blendMode gives 2.5×2+0.5 =
            // 5.5.
            float velocityConst = ctx.offsetX / 1e3f;
            if (blendMode == 0) {
                velocityConst = particles[i].speed;
            } else if (blendMode < 0) {
                velocityConst = velocityConst * speedScale + particles[i].speed;
            } else {
                velocityConst = velocityConst * speedScale + particles[i].speed;
            }
            ctx.renderState.drawer.draw(ctx, left1, top1, right1, bottom1, left2, top2, right2, bottom2,
                    velocityConst, tintV2, tintV2, Vector2.ZERO, Vector2.ONE, textureState);
        }
    }

    public void setSpawner(PointerHandler spawner) {
        this.spawner = spawner;
        if (spawner != null) {
            this.particles = new PointerState[this.particleCount];
            for (int i = 0, len = this.particles.length; i < len; i++) {
                this.particles[i] = spawner.getTouchState();
            }
        } else {
            this.particles = new PointerState[0];
        }
    }
}
