/*
 * Renders its children into a ring of 40 offscreen framebuffers, one per frame, and builds a trail
 * from them in one composite buffer. invalidate allocates the ring and the composite buffer at the
 * context's maximum size, and drawWith calls it on first use. For the first 40 frames each frame
 * fills the next empty slot. After that the oldest buffer is popped from the head, redrawn and
 * appended to the tail, so the list stays in order from oldest to newest. The composite pass
 * clears the composite buffer and binds every stored buffer with an alpha uniform of 1/40 under
 * blend mode 4. The group then draws and the composite texture is drawn.
 */
package app.render.effect;

import static android.opengl.GLES20.*;

import app.fx.particle.graphics.gles.pipeline.DrawState;
import app.geom.vector.IntPoint;
import app.particle.gl.FrameBuffer;
import app.particle.gl.RenderContext;
import app.common.AppUtils;

import java.util.LinkedList;

/**
 * 拖尾
 */
public class FrameTrailNode extends NodeGroup {

    /**
     * Once full, the oldest buffer is at the head. An entry is null when creation failed or no
     * maximum size was known, and later steps skip it.
     */
    public LinkedList<FrameBuffer> frames = new LinkedList();
    public FrameBuffer currentTexture;
    /**
     * Counts the filled slots, from 0 to 40. It stays at 40 once the ring is full, because the
     * rotate branch never increments it.
     */
    public int frameIndex;

    @Override
    public void invalidate(RenderContext ctx) {
        // Each call releases any previous frames and appends 40 new ones; failed creations are
        // stored as null entries.
        IntPoint maxSize = ctx.getMaxSize();
        for (FrameBuffer old : frames) {
            if (old != null) {
                old.release();
            }
        }
        frames.clear();
        // Resetting the index makes the next 40 frames refill the new buffers from slot 0.
        frameIndex = 0;
        if (currentTexture != null) {
            currentTexture.release();
        }
        for (int i = 0; i < 40; i++) {
            frames.add(createTexture(maxSize));
        }

        currentTexture = createTexture(maxSize);
        super.invalidate(ctx);
    }

    /**
     * Sets linear filtering and repeat wrapping on whatever texture is bound to GL_TEXTURE_2D when
     * it is called.
     */
    public final void setTextureParams() {
        glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MIN_FILTER, GL_LINEAR);
        glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MAG_FILTER, GL_LINEAR);
        glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_WRAP_S, GL_REPEAT);
        glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_WRAP_T, GL_REPEAT);
    }

    public final FrameBuffer createTexture(IntPoint maxSize) {
        // With no size known yet the result is null.
        if (maxSize == null) {
            return null;
        }
        try {
            return FrameBuffer.create(maxSize.x, maxSize.y, GL_LINEAR, GL_CLAMP_TO_EDGE, false);
        } catch (Exception e) {
            // A failed creation is logged with its caller and becomes a null entry instead of an
            // exception.
            AppUtils.warnWithCaller(e.getMessage());
            return null;
        }
    }

    @Override
    public void drawWith(RenderContext ctx, DrawState passState) {
        // A parent group's invalidate clears prepared, so the buffers are rebuilt on the next draw
        // after that.
        if (!prepared) {
            invalidate(ctx);
        }
        prepared = true;

        //没有达到帧数
        if (frameIndex < 40) {
            // Post-increment: frame n (counting from 0) fills slot n, so frameIndex reaches 40
            // after the 40th frame.
            FrameBuffer texture = frames.get(frameIndex++);
            if (texture != null) {
                ctx.bindTarget(texture);
                setTextureParams();

                glClearColor(0.f,0.f,0.f,0.f);
                glClear(GL_COLOR_BUFFER_BIT);

                //直接画图，别管输入了
                drawChildren(ctx, texture);
            }
        } else {
            // 更新数据
            FrameBuffer texture = frames.pop();
            if (texture != null) {
                ctx.bindTarget(texture);
                setTextureParams();

                glClearColor(0.f,0.f,0.f,0.f);
                glClear(GL_COLOR_BUFFER_BIT);
                //画图
                drawChildren(ctx, texture);
            }
            // A null entry is appended again too, so the list keeps exactly 40 slots.
            frames.add(texture);
        }

        //最终载体
        // Without a composite buffer the children are drawn without a trail.
        if (currentTexture == null) {
            super.drawWith(ctx, passState);
            drawChildren(ctx, passState);
            return;
        }
        ctx.bindTarget(currentTexture);
        setTextureParams();

        glClearColor(0.f,0.f,0.f,0.f);
        glClear(GL_COLOR_BUFFER_BIT);

        ctx.useProgram(ctx.renderState.bufferAlphaProgram);
        ctx.setBlendMode(4);
        //依次绘制保存的图像
        for (int k = 0; k < 40; k++) {
            // Slots not yet filled reuse the newest filled one. With frameIndex 3, k from 0 to 2
            // use their own slots and k from 3 to 39 use slot 2. frameIndex is at least 1 here
            // because a slot was filled above.
            FrameBuffer texture = k >= frameIndex ? frames.get(frameIndex - 1) : frames.get(k);
            if (texture == null) {
                continue;
            }
            texture.texture.bind();
            int loc = ctx.renderState.bufferAlphaProgram.getUniformLocation("alpha");
            if (loc != -1) {
                // Every one of the 40 layers gets the same weight of 1/40.
                glUniform1f(loc, 1 / 40f);
            }
            ctx.renderState.effectHandler.bindAttribute(ctx.renderState.bufferAlphaProgram, "Position");
        }

        //绘制子层
        super.drawWith(ctx, passState);
        ctx.drawTexture(-1, currentTexture.texture);
    }

    @Override
    public void release() {
        super.release();
        // Children are released by super first, then every ring buffer and the composite buffer.
        for (DrawState texture : frames) {
            if (texture != null) {
                texture.release();
            }
        }
        if (currentTexture != null) {
            currentTexture.release();
        }
    }
}
