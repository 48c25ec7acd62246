/*
 * Supplies the renderer with audio samples, named values and decoded images through ArtRequester.
 * source must be an EffectSessionAdapter whose session buffer holds the audio bytes.
 * AveeRenderer's constructor reads preset.
 */
package avee.player;

import a.a.a.musiceffect.EffectSessionAdapter;
import app.model.art.ArtKey;
import app.model.art.ArtKeyHolder;
import app.render.effect.ArtLayer;
import app.view.canvas.ArtRequester;
import audio.sample.SampleBuffer;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;

public class InternalDataProvider implements ArtRequester
{
	public Marker source;
	public AveePreset preset;
	
	public InternalDataProvider()
	{
	}
	
	@Override
	public SampleBuffer fillSamples(final SampleBuffer buffer)
	{
		if (this.source == null)
		{
			return null;
		}
		// Each 4-byte frame holds two little-endian 16-bit values. Bytes past the last whole frame
		// are ignored.
		byte[] data = ((EffectSessionAdapter)this.source).getSession().buffer;
		
		int data_len = data.length / 4;
		short[] samples = new short[data_len];
		float rms_sum = 0.0f;
		for (int i = 0, sample = 0; i < data_len; sample++, i++)
		{
			int samp1 = ((data[sample * 4] & 0xFF) + (data[sample * 4 + 1] << 8));
			int samp2 = ((data[sample * 4 + 2] & 0xFF) + (data[sample * 4 + 3] << 8));
			// Scales the sum of both values by 256/65536, with integer division truncating toward
			// zero. For example, 1000 and 3000 give 1024000/65536 = 15.
			int sp1 = 256 * (samp1 + samp2) / 65536;
			samples[i] = (short)sp1;
			rms_sum += (float)samples[i] / 256;
		}
		// rms receives the signed mean of the samples divided by 256. An empty buffer gives 0/0,
		// which is NaN. The sample array is replaced, and sampleRate is left unchanged.
		buffer.rms = rms_sum / samples.length;
		buffer.samples = samples;
		
		return buffer;
	}
	
	@Override
	public PointF resolveValue(final String key, PointF point, final Float f, final float[] array)
	{
		if (key == null)
		{
			return point;
		}
		// A null key or a key not starting with '$' returns point unchanged. An empty key passes
		// this check and also returns point, as do unknown '$' keys.
		if (key.length() > 0 && key.charAt(0) != '$')
		{
			return point;
		}
		if ("$isPlaying".equals(key))
		{
			point = new PointF(0.0f, 0.0f);
		}
		else if (key.equals("$rms"))
		{
			// f is unboxed here, so a null f throws.
			point = new PointF(f, f);
		}
		return point;
	}

	@Override
	public void loadImage(final ArtKeyHolder artKeyHolder, Integer width, Integer height, final ArtKey key)
	{
		// The width and height are not used. BitmapFactory returns null when decoding fails, and
		// that null is passed on to the layer.
		final Bitmap bitmapFactory = BitmapFactory.decodeFile(key.path);
		((ArtLayer)artKeyHolder).setBitmapIfMatches(bitmapFactory, key.title,
				key.path, key.album);
				
	}
}
