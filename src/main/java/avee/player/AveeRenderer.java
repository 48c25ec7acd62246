/*
 * Renders a preset's root layer through a RenderContext into an offscreen DrawState target. The
 * constructor builds the context and loads resources. It then takes the root from the provider's
 * preset, resets GL state, enables blending, sizes the target and draws one frame at time zero. A
 * caller calls setTime, then draw, for each frame, and calls resize when the size changes. draw
 * does nothing until resize has created the target. A new layer placed in effect is drawn from the
 * frame after draw finds it differs from currentEffect.
 */
package avee.player;

import app.draw.position.SpectrumAnalyzer;
import app.particle.gl.PathRenderer;
import app.particle.gl.RenderContext;
import app.render.effect.GroupLayer;
import app.render.effect.LayoutNode;
import app.render.effect.Payload;
import app.render.effect.TextMeasurer;

import app.fx.particle.graphics.gles.GlTexture;
import app.fx.particle.graphics.gles.pipeline.DrawState;
import app.fx.particle.error.GlException;

import android.content.res.Resources;
import android.opengl.GLES20;
import android.util.Log;

public class AveeRenderer
{
	public RenderContext engine;
	public GroupLayer effect;
	/**
	 * Draws each frame. When effect is replaced, draw switches this to the new value after
	 * updating the old one, and clears its prepared flag.
	 */
	public GroupLayer currentEffect;
	/**
	 * The render target. It stays null until resize succeeds, and draw returns at once while it is
	 * null.
	 */
	public DrawState texture;
	
	public AveeRenderer(final Resources res, InternalDataProvider internalDataProvider)
	{
		this.effect = null;
		this.currentEffect = null;
		this.texture = null;
		this.engine = new RenderContext(internalDataProvider);
		this.engine.renderState.loadResources(res);
		
		AveePreset preset;
		
		// A missing provider or preset is only logged. No target is made, so draw returns
		// immediately until resize is called.
		if (internalDataProvider == null)
		{
			Log.e("a.a.d.e.b", "internalDataProvider is null!");
		}
		else if ((preset = internalDataProvider.preset) == null)
		{
			Log.e("a.a.d.e.b", "AveePreset is null!");
		}
		else 
		{
			this.currentEffect = (this.effect = preset.root);
			if (engine != null)
			{
				this.resetGlState();
				RenderContext engine = this.engine;
				engine.blendMode = -1;
				GLES20.glEnable(GLES20.GL_BLEND);
				engine.renderState.initialize();
				final LayoutNode effect2;
				if ((effect2 = this.currentEffect) != null) {
			        // Clears the prepared flag in the same way draw does when it switches to a new
			        // layer.
			        effect2.prepared = false;
			    }
			}
			// resize must come before draw because it creates the target that draw checks.
			// setTime(0.0) makes the first frame start at offset 0 ms.
			this.resize(preset.width, preset.height);
			this.setTime(0.0);
			this.draw();
		}
	}
	
	
	/**
	 * Sets both canvas and screen size to the given values. It releases the old target before
	 * making a new one. If a GlException is thrown while creating the target, texture stays null
	 * and draw skips frames until a later resize succeeds.
	 */
	public void resize(int width, int height)
	{
		RenderContext engine;
		if ((engine = this.engine) == null)
		{
			return;
		}
		engine.canvasWidth = width;
		engine.canvasHeight = height;
		engine.screenWidth = engine.canvasWidth;
		engine.screenHeight = engine.canvasHeight;
		try
		{
			if (this.texture != null)
			{
				this.texture.release();
				this.texture = null;
			}
			this.texture = new DrawState(new GlTexture(width, height, GLES20.GL_NEAREST,
					GLES20.GL_REPEAT), true);
			this.texture.bind();
			GLES20.glViewport(0, 0, this.engine.canvasWidth, this.engine.canvasHeight);
		}
		catch (GlException ex)
		{
			Log.e("DEBUG", "ERROR:// " + ex);
		}
	}
	
	/**
	 * Brings GL back to a baseline before drawing: no bound array buffer, the default framebuffer,
	 * no program, texture unit 0 and attribute arrays 0 to 2 disabled.
	 */
	public final void resetGlState()
	{
		GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
		GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
		GLES20.glUseProgram(0);
		GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
		GLES20.glDisableVertexAttribArray(0);
		GLES20.glDisableVertexAttribArray(1);
		GLES20.glDisableVertexAttribArray(2);
	}
	
	public void setTime(double time)
	{
		if (this.engine == null) {
			return;
		}
		// Stored in milliseconds as a float, for example 2.5 s gives 2500. Above 16,777,216 ms a
		// float cannot hold every whole millisecond, so steps become coarser.
		this.engine.offsetX = (float)(time * 1000.0);
	}
	
	public void draw()
	{
		if (this.texture == null) {
			return;
		}
		this.resetGlState();
		this.texture.bind();
		GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, 9729);
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, 9729);
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, 33071);
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, 33071);
		GLES20.glEnable(GLES20.GL_BLEND);
		final RenderContext engine = this.engine;
		final long timeMs = (long)engine.offsetX;
		// Frame time is the gap from the previous draw, clamped to 0 to 1000 ms. For example,
		// offsets of 1000 and 1016 give 16 ms and frameDelta 0.016. A backward seek gives a
		// negative gap, which is clamped to 0.
		engine.frameTimeMs = (int)(timeMs - engine.lastTime);
		++engine.frameCounter;
		// frameCounter counts draws since startTime and resets once at least 1000 ms of offset
		// have passed.
		if (timeMs - engine.startTime >= 1000L)
		{
			engine.frameCounter = 0;
			engine.startTime = timeMs;
		}
		engine.lastTime = timeMs;
		if (engine.frameTimeMs < 0) {
			engine.frameTimeMs = 0;
		}
		if (engine.frameTimeMs > 1000) {
			engine.frameTimeMs = 1000;
		}
		engine.frameDelta = engine.frameTimeMs * 0.001f;
		// Smooths the delta, for example scale 0 with delta 0.016 gives 0.0016 on the first frame.
		engine.scale = engine.scale * 0.9f + engine.frameDelta * 0.1f;
		final PathRenderer pathRenderer = engine.renderState.drawer;
		// Empties the path batch before layers add to it. The flush at the end draws what they
		// queued.
		pathRenderer.count = 0;
		pathRenderer.current = null;
		if (this.currentEffect != null)
		{
			Payload payload;
			if ((payload = this.currentEffect.payload) != null)
			{
				final TextMeasurer textMeasurer = this.engine.renderState.pipeline;
				// Moves the scale halfway toward rms*2 each frame, for example old 0.4 and rms 0.3
				// give 0.2 + 0.3 = 0.5. The payload must be a SpectrumAnalyzer or the cast throws.
				textMeasurer.scale = textMeasurer.scale * 0.5f + ((SpectrumAnalyzer)payload).rms * 2.0f * 0.5f;
			}
			this.currentEffect.update(this.engine, this.texture);
		}
		

		GroupLayer currentEffect;
		// The switch happens after update, so a new layer is updated only from the next frame but
		// is drawn in this one.
		if ((currentEffect = this.currentEffect) != this.effect)
		{
			this.currentEffect = this.effect;
			LayoutNode effect;
			if ((effect = this.currentEffect) != null)
			{
				effect.prepared = false;
			}
		}
		if (this.currentEffect != null)
		{
			this.currentEffect.drawWith(this.engine, this.texture);
		}
		
		// Draws the queued paths after all layers have run, then turns blending off and calls
		// bindTarget with null.
		this.engine.renderState.drawer.flush(this.engine);
		GLES20.glDisable(GLES20.GL_BLEND);
		this.engine.bindTarget(null);
	}
}
