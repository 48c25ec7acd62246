/*
 * Base class for preset builders. AveePreset sets preset and then calls buildEffect(), which
 * subclasses implement using these helpers. initMask records a mask path in the preset and clears
 * a blank texture. aspectCategory turns the preset size into a bucket from 1 to 5. The create
 * methods return layers set up the same way: the given anchor, a 0.5 offset, width and height as
 * the offset source measured by the short side, songId set to name and offsetFlags 4.
 */
package avee.player;

import app.render.effect.AlbumArtLayer;
import app.render.effect.AudioGatedLayer;
import app.render.effect.BlankTextureLayer;
import app.render.effect.BlurredArtLayer;
import app.render.effect.GroupLayer;
import app.render.effect.NodeGroup;
import app.text2.TextHelper;

import android.opengl.GLES20;

public abstract class Effect
{
	public AveePreset preset;
	
	/**
	 * Needs preset set and a current GL context. Each call adds a "preset_mask" entry to layers
	 * and replaces the one in layersByName. It then clears the layer's blank texture to black at
	 * 0.3 alpha and returns the same object.
	 */
	public NodeGroup initMask(BlankTextureLayer img)
	{
		if (this.preset == null)
		{
			throw new NullPointerException("Avee is null");
		}
		final AveePreset.NamedPath mask = new AveePreset.NamedPath("preset_mask", TextHelper.appendTwoStrings(
				new StringBuilder(), this.preset.name, "mask.png"));
		preset.layers.add(mask);
		preset.layersByName.put(mask.name, mask);
		img.clearRed = 0.0f;
		img.clearGreen = 0.0f;
		img.clearBlue = 0.0f;
		img.clearAlpha = 0.3f;
		((BlankTextureLayer)img).blankTexture.bind();
		GLES20.glClearColor(((BlankTextureLayer)img).clearRed, ((BlankTextureLayer)img).clearGreen, ((BlankTextureLayer)img).clearBlue, ((BlankTextureLayer)img).clearAlpha);
		// Clears the bound blank texture using the colour set just above.
		GLES20.glClear(16384);
		((BlankTextureLayer)img).blankTexture.unbind();
		return (NodeGroup)img;
	}
	
	/**
	 * The width is multiplied by 1.0f so the division is in floating point. For example, 1080x1920
	 * gives 0.5625 and returns 1; 850x1000 returns 2; 1000x1000 returns 3; 1200x1000 returns 4;
	 * 1920x1080 returns 5. A null preset gives a ratio of 0 and returns 1. A height of 0 gives
	 * Infinity or NaN, and both return 5.
	 */
	public int aspectCategory()
	{
		double aspectRatio = 0.0f;
		if (this.preset != null)
		{
			aspectRatio = (this.preset.width / (this.preset.height * 1.0f));
		}
		// portrait
		if (aspectRatio < 0.8)
		{
			return 1;
		}
		// slightly portrait
		if (aspectRatio < 0.9)
		{
			return 2;
		}
		// roughly square
		if (aspectRatio <= 1.1)
		{
			return 3;
		}
		// slightly landscape
		if (aspectRatio < 1.3)
		{
			return 4;
		}
		return 5;
	}
	
	public abstract GroupLayer buildEffect();
	
			
	public AudioGatedLayer createLayer(final String name, final float anchorX, final float anchorY, final float width,
		final float height, final float amount)
	{
		final AudioGatedLayer e = new AudioGatedLayer();
		e.setBlurArt(false);
		e.anchorX = anchorX;
		e.anchorY = anchorY;
		e.offsetX = .5f;
		e.offsetY = .5f;
		e.offsetSourceX = width;
		e.offsetSourceY = height;
		e.widthByShortSide = true;
		e.heightByShortSide = true;
		e.offsetXByShortSide = true;
		e.offsetYByShortSide = true;
		e.songId = name;
		e.offsetFlags = 4;
		// Any non-zero amount, including a negative one, ties size to "$rms" scaled by amount.
		// InternalDataProvider.resolveValue resolves that key.
		if (amount != 0.0f) {
			e.sizeSource = "$rms";
			e.sizeSourceScale = amount;
		}
		return e;
	}
	
	/**
	 * The same setup as createLayer, but it builds a BlurredArtLayer.
	 */
	public BlurredArtLayer createCircleLayer(final String name, final float anchorX, final float anchorY, final float width, final float height, final float amount)
	{
		final BlurredArtLayer e = new BlurredArtLayer();
		e.setBlurArt(false);
		e.anchorX = anchorX;
		e.anchorY = anchorY;
		e.offsetX = .5f;
		e.offsetY = .5f;
		e.offsetSourceX = width;
		e.offsetSourceY = height;
		e.widthByShortSide = true;
		e.heightByShortSide = true;
		e.offsetXByShortSide = true;
		e.offsetYByShortSide = true;
		e.songId = name;
		e.offsetFlags = 4;
		if (amount != 0.0f) {
			e.sizeSource = "$rms";
			e.sizeSourceScale = amount;
		}
		return e;
	}
	
	public AlbumArtLayer createTextLayer
	(
			final String name,
			final float anchorX,
			final float anchorY,
			final float width,
			final float height, 
			final float amount, 
			final float spinRate
			)
	{
		final AlbumArtLayer e = new AlbumArtLayer();
		// blurArt is cleared and refresh() is called only when blurArt starts set, so a layer that
		// is already unblurred is not refreshed.
		if (e.blurArt)
		{
			e.blurArt = false;
			e.refresh();
		}
		e.anchorX = anchorX;
		e.anchorY = anchorY;
		e.offsetX = .5f;
		e.offsetY = .5f;
		e.offsetSourceX = width;
		e.offsetSourceY = height;
		e.widthByShortSide = true;
		e.heightByShortSide = true;
		e.offsetXByShortSide = true;
		e.offsetYByShortSide = true;
		e.songId = name;
		e.offsetFlags = 4;
		e.spinSpeed = spinRate;
		// Unlike createLayer, only a positive amount binds "$rms", so a negative amount leaves
		// size unbound.
		if (amount > 0.0f) {
			e.sizeSource = "$rms";
			e.sizeSourceScale = amount;
		}
		return (AlbumArtLayer)e;
	}
	
	/**
	 * No "$rms" binding is made here; the amounts, flags and sourceIndex set the position source
	 * (scale, limit, band count and band).
	 */
	public BlurredArtLayer createShapeLayer(final String name, final float anchorX, final float anchorY, 
			final float width, final float height, final float amount0, final float amount1,
		final int flags, final int sourceIndex)
	{
		final BlurredArtLayer e = new BlurredArtLayer();
		e.setBlurArt(false);
		e.anchorX = anchorX;
		e.anchorY = anchorY;
		e.offsetX = .5f;
		e.offsetY = .5f;
		e.offsetSourceX = width;
		e.offsetSourceY = height;
		e.widthByShortSide = true;
		e.heightByShortSide = true;
		e.offsetXByShortSide = true;
		e.offsetYByShortSide = true;
		e.songId = name;
		e.offsetFlags = 4;
		e.positionScale = amount0;
		e.positionBandCount = flags;
		e.positionBand = sourceIndex;
		e.positionLimit = amount1;
		return e;
	}
}
