/*
 * Turns a block of audio samples into smoothed, normalised band levels. update pulls samples from
 * the host, applies a Hann window, and runs forward, an in-place radix-2 FFT. It weights each bin
 * by AppUtils.computeCurve and spreads the bins over the band edges held in frequencies. The
 * results are normalised against running peaks and eased into smoothed, which is the array
 * WaveformLayer draws. The band arrays persist between calls, so each update blends with the
 * previous frame.
 */
package app.draw.position;

import app.common.AppUtils;
import app.geom.point.PointF2;
import avee.player.InternalDataProvider;
import app.render.effect.Payload;
import app.view.canvas.ArtRequester;
import audio.sample.SampleBuffer;

public class SpectrumAnalyzer implements Effect, Payload {
	public SampleBuffer sampleBuffer = null;
	
	/**
	 * This is the size requested from the host. forward only transforms the largest power-of-two
	 * prefix of the buffer.
	 */
	public int sampleCount = 512;
	
	public double[] magnitudes = new double[1];
	
	/**
	 * Mode 0 doubles the bin spacing fed to computeCurve. Mode 3 normalises levels to the running
	 * peak range, and every other mode uses a fixed gain of 15.
	 */
	public int mode = 0;
	public int channelCount = 1;
	public int bandCount = 64;
	
	/**
	 * bands amplitude smoothed
	 */
	public float[] smoothed = new float[1];
	/**
	 * Magnitude of bands
	 */
	public float[] bands = new float[1];
	/**
	 * Band edge frequencies in Hz, one for each band, with the first channel's block copied into
	 * the others.
	 */
	public float[] frequencies = new float[1];

	/**
	 * Root mean square of the windowed samples
	 */
	public float rms = 0;
	
	/**
	 * Running averages of the clamped lowest and highest band levels, which serve as the
	 * normalisation range.
	 */
	public float peakHigh = 0, peakLow = 0;
	
	public SpectrumAnalyzer() {
		setBandCount(64);
	}
	
	public void setBandCount(int count) {
		bandCount = count;
		frequencies = new float[bandCount];

		// Geometric spacing of the band frequencies
		float frequencyCoef = (float) (Math.log(21.95122f) / bandCount / Math.log(2));
		
		int any = bandCount;
		frequencies[0] = 820;
		float rate = (float) Math.pow(2, frequencyCoef);
		// Each edge is the previous one times rate. The previous edge is lowered by 800 only after
		// it has been used, so edge i becomes 820·rate^i - 800, while the last edge of the block
		// keeps 820·rate^i. The first edge ends at 20.
		for (int i = 1; i < any / channelCount; i++) {
			frequencies[i] = frequencies[i - 1] * rate * 1f;
			frequencies[i - 1] += -800;
		}
	}
	
	public void update(ArtRequester availableMemory) {
		// The buffer is reused unless sampleCount has changed. The host must be an
		// InternalDataProvider, or the cast throws.
		sampleBuffer = sampleBuffer == null || 
			sampleBuffer.samples.length != sampleCount?
				new SampleBuffer(sampleCount):
				sampleBuffer;
		SampleBuffer cache = ((InternalDataProvider)availableMemory).fillSamples(sampleBuffer);
		
		short[] samples = null;
		if (cache != null && cache.samples != null && cache.samples.length > 0) {
			samples = cache.samples;
		} else {
			// When no samples are available, two zero samples are used, so the FFT runs and every
			// level falls to zero.
			samples = new short[2];
		}
		
		int sampleRateHz = 44100;
		if (cache != null && cache.samples!= null && cache.samples.length > 0) {
			sampleRateHz = cache.sampleRate;
		}

		if (bands.length != bandCount) {
			bands = new float[bandCount];
		}
		

		if (smoothed.length != bands.length) {
			smoothed = new float[bands.length];
		}

		PointF2[] values = new PointF2[samples.length];

		float totalPower = 0;
		for (int i = 0; i < values.length; i++) {
			float value = (float) samples[i];

			// Hann window
			value = value * ((1 - (float) Math.cos(2 * Math.PI * i / (values.length - 1))) * 0.5f);

			float floatSample = value;
			
			float ampFactor = value;

			// Power
			totalPower += ampFactor * ampFactor;

			values[i] = new PointF2(floatSample, 0);
		}
		// RMS of the windowed samples. With 0 samples it would be the raw sum, which is 0.
		rms = values.length > 0 ? (float) Math.sqrt(totalPower / values.length) : totalPower;
		if (values.length > 0) {
			forward(values);
		}

		float[] peaks = new float[2];

		// Below 4 bands no spectrum is computed: peaks stay at 0, and bands keeps whatever values
		// it held before.
		if (bands.length >= 4) {
			peaks[0] = 9999990;
			peaks[1] = -9999990;

			for (int i = 0; i < bands.length; i++) {
				bands[i] = 0;

			}

			if (magnitudes.length != values.length) {
				magnitudes = new double[values.length];
			}
			for (int i = 0; i < magnitudes.length; i++) {
				float value1 = values[i].x * values[i].x;
				float value2 = values[i].y * values[i].y;
				float magnitude = (float) Math.sqrt(value1 + value2);

				// Frequencies are 1-based. For example, N 512 at 44100 Hz gives about 172.27 Hz
				// per bin in mode 0 and about 86.13 Hz per bin otherwise.
				double power = mode == 0 ? 
						AppUtils.computeCurve((double)sampleRateHz / (0.5f * magnitudes.length) * (i + 1)) :
						AppUtils.computeCurve((double)sampleRateHz / (magnitudes.length) * (i + 1));

				magnitude *= (float) power;

				magnitudes[i] = magnitude;
			}
			
			int startIndex = 0;
			int last = values.length;
			float bandUnit = sampleRateHz / (float) last;
			final float scale = 200;
			float freqj = 0;
			// This converts a width in Hz into a weight. At 44100 Hz it is about 0.00907 per Hz.
			float rate = 2 / (float) (sampleRateHz) * scale;
			// Distribute each FFT bin over the bands it overlaps
			for (int j = startIndex, k = startIndex; j <= last / 2 && k < bands.length / channelCount;) {
				float Hz1 = bandUnit * (j + 0.5f);
				float Hz2 = frequencies[k];
				float Hz1a;
				int band = k;
				int bin = j;

				if (Hz1 <= Hz2) {
					Hz1a = Hz1 - freqj;
					freqj = Hz1;
					j++;
				} else {
					Hz1a = Hz2 - freqj;
					freqj = Hz2;
					k++;
				}
				
				bands[band] = (float) (Hz1a * magnitudes[bin] * rate + bands[band]);
			}
			
			// Each end band is limited to its neighbour's level.
			bands[0] = Math.min(bands[0], bands[1]);
			bands[bands.length / channelCount - 1] = Math.min(bands[bands.length / channelCount - 1], 
					bands[bands.length / channelCount - 2]);
			
			for (int i = 0; i < bands.length / channelCount; i++) {
				bands[i] = bands[i] * 2;
				
				if (bands[i] < peaks[0]) {
					peaks[0] = bands[i];
				}
				if (bands[i] > peaks[1]) {
					peaks[1] = bands[i];
				}
			}
		}

		// The peaks are clamped to ±1000 so that a single extreme frame cannot swamp the 0.9/0.1
		// running averages.
		if (peaks[0] < -1000)
			peaks[0] = -1000;
		if (peaks[0] > 1000)
			peaks[0] = 1000;
		if (peaks[1] < -1000)
			peaks[1] = -1000;
		if (peaks[1] > 1000)
			peaks[1] = 1000;
		peakLow = peakLow * 0.9f + 0.1f * peaks[0];
		peakHigh = peakHigh * 0.9f + 0.1f * peaks[1];

		float d = peakHigh - peakLow;
		d = d < 1 ? 1 : d;
		// Scales levels so that the running range spans 50, using a range of at least 1. For
		// example, a range of 10 gives a factor of 5.
		d = 50 / d;

		for (int i = 0; i < bands.length / channelCount; i++) {
			float lastColor = bands[i];
			float adjustedColor = 0;

			if (mode == 3) {
				adjustedColor = (lastColor - peakLow) * d;
			} else {
				adjustedColor = (lastColor - peakLow) * 15;
			}

			// Both branches blend 60% of the new level with 40% of the previous smoothed level.
			if (adjustedColor > smoothed[i]) {
				smoothed[i] = 0.6f * adjustedColor + 0.39999998f * smoothed[i];
			} else {
				smoothed[i] = 0.6f * adjustedColor + 0.39999998f * smoothed[i];
			}
		}
		
		int bandsPerChannel = bands.length / channelCount;
		// Channels after the first receive copies of the first channel's bands, smoothed levels
		// and edges.
		for (int k = 1; k < channelCount; k++) {
			for (int i = 0; i < bandsPerChannel; i++) {
				bands[k * bandsPerChannel + i] = bands[i];
				smoothed[k * bandsPerChannel + i] = smoothed[i];
				frequencies[k * bandsPerChannel + i] = frequencies[i];
			}
		}
	}

	/**
	 * Works in place. Only the first N = 2^floor(log2 n) entries are transformed and divided by N;
	 * for example, n 600 gives N 512. Entries beyond N are left unchanged.
	 */
	public static void forward(PointF2[] imag) {
		int n = imag.length;
		int levels = (int) (Math.log(n) / Math.log(2));

		int N = 1;
		for (int i = 0; i < levels; i++)
			N *= 2;

		int i, j, k, n1, n2;
		float c, s, t1, t2, u1, u2, z;

		// Bit-reversal permutation
		j = 0;
		n2 = N >> 1;
		// Here j walks the bit-reversed counterpart of i, and each pair is swapped once, when i <
		// j, so that the butterflies read their inputs in order.
		for (i = 0; i < N - 1; i++) {
			if (i < j) {
				t1 = imag[i].x;
				t2 = imag[i].y;
				imag[i].x = imag[j].x;
				imag[i].y = imag[j].y;
				imag[j].x = t1;
				imag[j].y = t2;
			}
			k = n2;
			while (k <= j) {
				j -= k;
				k >>= 1;
			}
			j += k;
		}

		// Compute the FFT
		c = -1.0f;
		s = 0.0f;
		n2 = 1;

		for (i = 0; i < levels; i++) {
			n1 = n2;
			n2 <<= 1;
			u1 = 1.0f;
			u2 = 0.0f;

			for (j = 0; j < n1; j++) {
				for (k = j; k < N; k += n2) {
					t1 = u1 * imag[k + n1].x - u2 * imag[k + n1].y;
					t2 = u2 * imag[k + n1].x + u1 * imag[k + n1].y;
					imag[k + n1].x = imag[k].x - t1;
					imag[k + n1].y = imag[k].y - t2;
					imag[k].x += t1;
					imag[k].y += t2;
				}
				
				z = u1 * c - u2 * s;
				u2 = u2 * c + u1 * s;
				u1 = z;
			}
			s = -(float) Math.sqrt((1.0f - c) / 2.0f);
			c = (float) Math.sqrt((1.0f + c) / 2.0f);
		}

		// Scaling for forward transform
		for (i = 0; i < N; i++) {
			imag[i].x /= N;
			imag[i].y /= N;
		}
	}
	
}
