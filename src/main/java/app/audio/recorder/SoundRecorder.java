/*
 * Records microphone audio (mono, 16-bit, 44100 Hz) on its own thread and writes it into WAV files
 * that can be chosen while it runs. setOutputFile hands a new stream to the thread through the
 * volatile output field. run polls that field, writes a header and streams samples, scaled by
 * volume, until the stream is replaced, a write fails or a stop is requested. It then closes the
 * file and patches the header sizes. close sets stopRequested, interrupts and waits up to two
 * seconds for the thread to exit.
 */
package app.audio.recorder;

import app.push.core.PushUtils;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class SoundRecorder extends Thread implements Closeable {

    public AudioRecord recorder;
    public volatile boolean stopRequested;
    /**
     * Written by setOutputFile and read by the recording thread, which clears it after a file only
     * if no newer stream has replaced it.
     */
    public volatile FileOutputStream output = null;
    public volatile boolean writeFailed;
    /**
     * Linear gain for each 16-bit sample; exactly 1.0 skips the scaling loop.
     */
    public float volume = 1.0f;
    public File outputFile;

    public SoundRecorder() {
        super("sound-recorder");
        AudioRecord audioRecord = null;
        try {
            int bufferSize = AudioRecord.getMinBufferSize(44100, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT) * 4;
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, 44100,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If construction threw, recorder stays null and the thread is never started.
        recorder = audioRecord;
        if (recorder != null) {
            start();
        }
    }

    public static void writeWavHeader(OutputStream stream, int channelMask, int sampleRate, int encoding) throws IOException {
        // Only masks 12 and 16 are accepted, giving 2 and 1 channels; encodings 2, 3 and 4 below
        // give 16, 8 and 32 bits.
        short channels = (short)(channelMask == 12 ? 2 : channelMask == 16 ? 1 : -1);
        if (channels == -1) {
            throw new IllegalArgumentException("Unacceptable channel mask");
        } else {
            short bitDepth = (short)(encoding == 2 ? 16 : (encoding == 3 ? 8 : (encoding == 4 ? 32 : -1)));
            if (bitDepth == -1) {
                throw new IllegalArgumentException("Unacceptable encoding");
            } else {
                // Packs 14 little-endian bytes: channels, sample rate, byte rate, block size and
                // bit depth; for 44100 Hz mono 16-bit the byte rate is 44100*1*2 = 88200 and the
                // block size 2.
                ByteBuffer buffer = ByteBuffer.allocate(14).order(ByteOrder.LITTLE_ENDIAN).putShort(channels).putInt(sampleRate).putInt(sampleRate * channels * (bitDepth / 8)).putShort((short)(channels * bitDepth / 8)).putShort(bitDepth);
                byte[] headerPart2 = buffer.array();
                // A 44-byte header: the packed bytes sit at offsets 22 to 35, and the zero
                // placeholders at offsets 4 and 40 are filled by updateWavHeader once the length
                // is known.
                stream.write(new byte[]{82, 73, 70, 70, 0, 0, 0, 0, 87, 65, 86, 69, 102, 109, 116, 32, 16, 0, 0, 0, 1, 0, headerPart2[0], headerPart2[1], headerPart2[2], headerPart2[3], headerPart2[4], headerPart2[5], headerPart2[6], headerPart2[7], headerPart2[8], headerPart2[9], headerPart2[10], headerPart2[11], headerPart2[12], headerPart2[13], 100, 97, 116, 97, 0, 0, 0, 0});
            }
        }
    }

    public static void updateWavHeader(File file) throws IOException {
        // Total length minus 8 goes to offset 4 and length minus the 44-byte header to offset 40;
        // a 1044-byte file stores 1036 and 1000.
        byte[] sizes = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putInt((int)(file.length() - 8)).putInt((int)(file.length() - 44)).array();
        RandomAccessFile accessFile = null;
        try {
            accessFile = new RandomAccessFile(file, "rw");
            accessFile.seek(4);
            accessFile.write(sizes, 0, 4);
            accessFile.seek(40);
            accessFile.write(sizes, 4, 4);
        } finally {
            if (accessFile != null) {
                try {
                    accessFile.close();
                } catch (IOException ignore) {
                }
            }
        }
    }

    @Override
    public void close() throws IOException {
        // Only the first call sets the flag and interrupts; the interrupt cuts short the idle 100
        // ms sleep so the loop sees the flag promptly.
        if (!stopRequested) {
            stopRequested = true;
            interrupt();
        }
        try {
            join(2000);
        } catch (InterruptedException ignore) {
        }
        if (isAlive()) {
            throw new IOException("Sound recorder is not closed properly");
        }
    }

    @Override
    public void finalize() throws Throwable {
        try {
            close();
        } finally {
            super.finalize();
        }
    }

    @Override
    public void run() {
        // Returning here skips the try block, so the release in its finally never runs.
        if (stopRequested || recorder == null) {
            return;
        }
        try {
            int maxBufferSize = AudioRecord.getMinBufferSize(recorder.getSampleRate(),
                    recorder.getChannelConfiguration(), recorder.getAudioFormat()) * 4;
            byte[] buffer = new byte[maxBufferSize];
            while (!stopRequested) {
                // Snapshot of the volatile field; the inner loop compares against it to notice
                // when setOutputFile swaps in a new stream.
                FileOutputStream out = output;
                if (out != null) {
                    int dataLen;
                    // setOutputFile writes outputFile before output, so once the thread sees the
                    // new stream it also sees its file.
                    File file = outputFile;
                    writeWavHeader(out, recorder.getChannelConfiguration(),
                            recorder.getSampleRate(), recorder.getAudioFormat());
                    recorder.startRecording();
                    long dataLength = 0;
                    while (!stopRequested && !writeFailed && output == out
                            && (dataLen = recorder.read(buffer, 0, buffer.length)) != AudioRecord.ERROR_BAD_VALUE) {
                        // stop on read errors
                        if (dataLen == AudioRecord.ERROR_INVALID_OPERATION) {
                            break;
                        }
                        // read sample and adjust volume
                        if (volume != 1.0f) {
                            // Each byte pair is a little-endian signed sample turned into its
                            // magnitude, scaled, clamped to 0x7FFF and negated back; 0xFF00 (-256)
                            // at volume 2.0 becomes 512, then 0x10000 - 512 = 0xFE00.
                            for (int index = 0; index < buffer.length; index += 2) {
                                int sample = 0;
                                sample |= buffer[index] & 0xFF;
                                sample |= (buffer[index + 1] & 0xFF) << 8;
                                boolean sign = true;
                                if (sample > 0x7FFF) {
                                    sample = 0xFFFF - sample + 1;
                                    sign = false;
                                }
                                int val = (int) (sample * volume);
                                if (val > 0x7FFF) {
                                    val = 0x7FFF;
                                }
                                if (!sign) {
                                    val = 0xFFFF - val + 1;
                                }
                                buffer[index + 1] = (byte) (((short) val >> 8) & 0xFF);
                                buffer[index] = (byte) (val & 0xFF);
                            }
                        }
                        // write to the file
                        try {
                            // Keeps the data within the 32-bit size field; the chunk that would
                            // pass 0xFFFFFFFF is written byte by byte up to the limit and the
                            // thread then stops for good.
                            if (dataLength + dataLen <= 0xFFFFFFFFL) {
                                dataLength += dataLen;
                                out.write(buffer, 0, dataLen);
                            } else {
                                for (int i = 0; i < dataLen && dataLength <= 0xFFFFFFFFL; i++, dataLength++) {
                                    out.write(buffer[i]);
                                }
                                stopRequested = true;
                                break;
                            }
                        } catch (IOException e) {
                            writeFailed = true;
                        }
                    }
                    // Any failure while finishing a file is ignored so the thread keeps serving
                    // later files.
                    try {
                        recorder.stop();
                        out.close();
                        updateWavHeader(file);
                    } catch (Exception ignore) {
                    } finally {
                        // Clears the slot only if no newer stream was installed meanwhile, so that
                        // stream is not dropped.
                        if (output == out) {
                            output = null;
                        }
                    }
                } else {
                    try {
                        sleep(100);
                    } catch (InterruptedException ignore) {
                    }
                }
            }
        } catch (Throwable ignore) {
        } finally {
            PushUtils.releaseAudioRecord(recorder);
        }
    }

    public void setVolumeDb(int value) {
        // Decibels to linear gain: 0 dB gives 1.0, 6 dB about 1.995, -20 dB gives 0.1.
        volume = (float) Math.pow(10, value / 20.0);
    }

    public void setOutputFile(File file) {
        if (file.exists()) {
            file.delete();
        }
        try {
            outputFile = file;
            writeFailed = false;
            output = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // output keeps its old value here, and writeFailed ends any file still being written.
            writeFailed = true;
        }
        interrupt();
    }
}
