/*
 * Holds one block of 16-bit samples, a level value and a sample rate that defaults to 44100.
 */
package audio.sample;

public class SampleBuffer
{
	public float rms;
	public short[] samples;
	public int sampleRate;
	
	public SampleBuffer(int size)
	{
		this.samples = new short[size];
		this.sampleRate = 44100;
	}
}
