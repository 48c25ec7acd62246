package app.view.canvas;

import android.graphics.PointF;

import app.model.art.ArtKey;
import app.model.art.ArtKeyHolder;
import audio.sample.SampleBuffer;

/**
 * ArtLayer casts this to InternalDataProvider to reach the preset and the image loader.
 */
public interface ArtRequester {
	/**
	 * Fills the buffer with the current audio samples and their level; null when there is no
	 * source.
	 */
	SampleBuffer fillSamples(SampleBuffer buffer);

	/**
	 * Resolves a "$" key (such as "$rms") to a value pair; other keys give point back.
	 */
	PointF resolveValue(String key, PointF point, Float value, float[] spectrum);

	/**
	 * Loads the image named by key and hands it to holder.
	 */
	void loadImage(ArtKeyHolder holder, Integer width, Integer height, ArtKey key);
}
