// Stand-in for the video editor SDK (com.kwai.video.editorsdk2), which no registry serves; its engine
// is native. Only the members the app and the SDK classes in the tree use.
package com.kwai.video.editorsdk2;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import java.nio.ByteBuffer;

/**
 * Decodes the first audio track of a file to PCM on its own thread, from a start position, and
 * hands each decoded unit to the listener.
 */
public class AudioDataRetriever {
  public interface EventListener {
    void onProgress(AudioUnitInfo audioInfo, float timeRatio);

    void onFinish();

    void onError(AudioDataRetrieverException e);

    void onCancel();
  }

  public static class AudioUnitInfo {
    private final ByteBuffer pcmData;
    private final double timestampSec;

    AudioUnitInfo(ByteBuffer pcmData, double timestampSec) {
      this.pcmData = pcmData;
      this.timestampSec = timestampSec;
    }

    public ByteBuffer getPcmData() {
      return pcmData;
    }

    public double getTimestampSec() {
      return timestampSec;
    }
  }

  private final String path;
  private final double startSec;
  private volatile EventListener listener;
  private volatile boolean cancelled;
  private Thread worker;

  AudioDataRetriever(String path, double startSec) {
    this.path = path;
    this.startSec = startSec;
  }

  public void setEventListener(EventListener listener) {
    this.listener = listener;
  }

  /**
   * Starts decoding once; later calls do nothing. The mode is not used by this stand-in.
   */
  public synchronized void start(int mode) {
    if (worker != null) {
      return;
    }
    worker = new Thread(this::decode, "AudioDataRetriever");
    worker.start();
  }

  public void cancel() {
    cancelled = true;
  }

  private void decode() {
    MediaExtractor extractor = new MediaExtractor();
    MediaCodec codec = null;
    try {
      extractor.setDataSource(path);
      int track = -1;
      MediaFormat format = null;
      for (int i = 0; i < extractor.getTrackCount(); i++) {
        MediaFormat f = extractor.getTrackFormat(i);
        String mime = f.getString(MediaFormat.KEY_MIME);
        if (mime != null && mime.startsWith("audio/")) {
          track = i;
          format = f;
          break;
        }
      }
      if (track < 0) {
        throw new IllegalStateException("No audio track in " + path);
      }
      long durationUs = format.containsKey(MediaFormat.KEY_DURATION) ? format.getLong(MediaFormat.KEY_DURATION) : 0;
      extractor.selectTrack(track);
      extractor.seekTo((long) (startSec * 1000000), MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
      codec = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME));
      codec.configure(format, null, null, 0);
      codec.start();
      MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
      boolean inputDone = false;
      while (!cancelled) {
        if (!inputDone) {
          int in = codec.dequeueInputBuffer(10000);
          if (in >= 0) {
            int size = extractor.readSampleData(codec.getInputBuffer(in), 0);
            if (size < 0) {
              codec.queueInputBuffer(in, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
              inputDone = true;
            } else {
              codec.queueInputBuffer(in, 0, size, extractor.getSampleTime(), 0);
              extractor.advance();
            }
          }
        }
        int out = codec.dequeueOutputBuffer(info, 10000);
        if (out >= 0) {
          if (info.size > 0) {
            ByteBuffer buffer = codec.getOutputBuffer(out);
            ByteBuffer pcm = ByteBuffer.allocate(info.size);
            buffer.position(info.offset);
            buffer.limit(info.offset + info.size);
            pcm.put(buffer);
            pcm.flip();
            EventListener current = listener;
            if (current != null) {
              float ratio = durationUs > 0 ? (float) info.presentationTimeUs / durationUs : 0f;
              current.onProgress(new AudioUnitInfo(pcm, info.presentationTimeUs / 1000000.0), ratio);
            }
          }
          codec.releaseOutputBuffer(out, false);
          if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
            EventListener current = listener;
            if (current != null) {
              current.onFinish();
            }
            return;
          }
        }
      }
      EventListener current = listener;
      if (current != null) {
        current.onCancel();
      }
    } catch (Exception e) {
      EventListener current = listener;
      if (current != null) {
        current.onError(new AudioDataRetrieverException("Decoding " + path + " failed", e));
      }
    } finally {
      if (codec != null) {
        try {
          codec.stop();
        } catch (Exception ignored) {
          // the codec may not have started
        }
        codec.release();
      }
      extractor.release();
    }
  }
}
