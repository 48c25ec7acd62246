/*
 * Plays a list of image files as a flipbook inside the node's layout rectangle. invalidate decodes
 * every path into a sprite texture. drawWith draws the current frame, then moves frameIndex
 * forward once more than frameDuration units of renderer.offsetX have passed. With keepAspect the
 * frame is fitted and centered inside the bounds. With loop the index wraps to zero after the last
 * frame; otherwise nothing more is drawn once the index passes the end.
 */
package app.render.effect;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;

import app.geom.vector.Vector2;
import app.fx.particle.graphics.gles.pipeline.DrawState;
import app.particle.gl.Frame;
import app.particle.gl.ParticleSprite;
import app.particle.gl.RenderContext;
import app.particle.gl.Texture2D;

import java.util.ArrayList;
import java.util.List;

import static android.opengl.GLES20.GL_CLAMP_TO_EDGE;
import static android.opengl.GLES20.GL_LINEAR;

public class AnimatedImageEffect extends LayoutNode {
    public List<String> framePaths = new ArrayList<>();
    public List<Frame> frames = new ArrayList<>();
    public int frameIndex;
    public long lastFrameTime;
    /**
     * Measured in the same units as renderer.offsetX, which drawWith truncates to a long before
     * comparing.
     */
    public long frameDuration = 50;
    public boolean loop;
    public boolean keepAspect;

    @Override
    public void invalidate(RenderContext renderer) {
        // Earlier frames' textures are released and the frames rebuilt from framePaths on each
        // call. An unreadable file still adds a sprite with a null texture, which keeps indices
        // aligned with framePaths.
        for (Frame frame : frames) {
            // Every entry in frames is cast to ParticleSprite, so anything else placed in the list
            // throws here.
            if (((ParticleSprite) frame).texture != null) ((ParticleSprite) frame).texture.release();
        }
        frames.clear();
        for (String path : framePaths) {
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            frames.add(new ParticleSprite(
                    bitmap == null ? null : new Texture2D(bitmap, GL_LINEAR, GL_LINEAR, GL_CLAMP_TO_EDGE, false)));
        }
    }

    @Override
    public void drawWith(RenderContext renderer, DrawState options) {
        super.drawWith(renderer, options);
        if (frameIndex >= 0 && frameIndex < frames.size()) {
            RectF bounds = layoutBounds(renderer.renderState.pipeline);
            Frame frame = frames.get(frameIndex);
            if (keepAspect) {
                if (frame == null) {
                    bounds = null;
                } else {
                    // fit the frame inside the bounds, centered
                    RectF keep = new RectF();
                    float x = bounds.centerX();
                    float y = bounds.centerY();
                    // This is the height the frame would have if scaled to the full bounds width.
                    // For bounds 200x300 and a 100x50 frame it is 200/100*50 = 100, which fits
                    // within 300. The frame then spans the full width and gets a 100-high band
                    // centered on the bounds.
                    float maxWidth = bounds.width() / frame.getWidth() * frame.getHeight();
                    if (maxWidth <= bounds.height()) {
                        keep.left = bounds.left;
                        keep.right = bounds.right;
                        keep.top = y - maxWidth / 2;
                        keep.bottom = y + maxWidth / 2;
                    } else {
                        // This is the width at full bounds height. For bounds 300x100 and a
                        // 100x100 frame the first test gives 300 > 100, so the width is
                        // 100/100*100 = 100, centered at x.
                        float midX = bounds.height() / frame.getHeight() * frame.getWidth();
                        keep.top = bounds.top;
                        keep.bottom = bounds.bottom;
                        keep.left = x - midX / 2;
                        keep.right = x + midX / 2;
                    }
                    bounds = keep;
                }
            }

            renderer.renderState.drawer.draw(renderer,
                    bounds.left,
                    bounds.top,
                    0,
                    bounds.width(),
                    bounds.height(),
                    -1,
                    Vector2.ZERO,
                    Vector2.ONE,
                    frame);
            // The renderer offset serves as the animation clock, truncated toward zero.
            long animOffset = (long) renderer.offsetX;
            // If the clock jumps backwards, the base is rebased so the animation waits one
            // frameDuration instead of stalling until the clock catches up again.
            if (animOffset < lastFrameTime) {
                lastFrameTime = animOffset;
            }
            // The test is strictly greater. With lastFrameTime 100 and frameDuration 50, the frame
            // advances at 151 or later, and by at most one frame per draw.
            if (animOffset - lastFrameTime > frameDuration) {
                lastFrameTime = animOffset;
                frameIndex++;
            }
            // Without loop, frameIndex stops at frames.size(), because the range check above then
            // skips all of this block.
            if (loop) {
                if (frameIndex >= frames.size()) {
                    frameIndex = 0;
                }
            }
        }

    }
}
