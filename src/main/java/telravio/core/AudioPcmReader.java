/*
 * Decodes the first audio asset of an editor project into PCM chunks and queues them with
 * output-timeline timestamps, repeating the asset's segment until the first track's duration is
 * covered. The constructor builds one AudioDataRetriever per pass of the segment. start() attaches
 * one shared listener to the first retriever. Whenever a retriever passes the segment end,
 * overruns the output end or finishes, the listener detaches it and starts the next one. Chunks go
 * into a bounded blocking queue, and stop() cancels every retriever and clears that queue.
 */
package telravio.core;

import androidx.annotation.NonNull;

import com.kwai.video.editorsdk2.AudioDataRetriever;
import com.kwai.video.editorsdk2.AudioDataRetrieverException;
import com.kwai.video.editorsdk2.EditorSdk2Utils;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.atomic.AtomicInteger;

public class AudioPcmReader {
  public class PcmChunk {
    public double timestamp;
    public ByteBuffer buffer;

    /**
     * Direct buffer sized to exactly one decoded chunk, in native order so shorts read from it
     * match the 16-bit samples copied in.
     */
    public PcmChunk(int size) {
      buffer = ByteBuffer.allocateDirect(size);
      buffer.order(ByteOrder.nativeOrder());
    }
  }

  public interface PcmCallback {
    void onPcm(ByteBuffer buffer, double timestamp);
  }

  public final Object lock = new Object();
  /**
   * One retriever per repetition of the segment, all on the same asset; only
   * retrievers[currentIndex] is given the listener at a time.
   */
  public AudioDataRetriever[] retrievers;
  /**
   * Index of the retriever now decoding, which is also the number of whole segments already
   * emitted and so offsets each chunk timestamp.
   */
  public int currentIndex;
  /**
   * Bounded by the constructor's capacity, so put() blocks the decode callback while the queue is
   * full.
   */
  public BlockingQueue<PcmChunk> pcmQueue;
  public double totalDuration;
  public double startPosition;
  public double segmentDuration;
  public double timeOffset;
  public double firstTimestamp;
  /**
   * 0 after construction, 1 after start(), 3 after stop(); start() only proceeds from 0.
   */
  public AtomicInteger state = new AtomicInteger();
  public PcmCallback callback;
  public AudioDataRetriever.EventListener listener;

  // Gain applied to the decoded PCM samples when enabled
  public boolean applyGain = false;

  /**
   * Multiplier for each 16-bit sample when applyGain is true; the results are clamped to the short
   * range.
   */
  public double gain = 1.0;

  public AudioPcmReader(@NonNull EditorSdk2.VideoEditorProject project,
      @NonNull PcmCallback pcmCallback, int capacity) {
    // Both arrays need an element, since index 0 of each supplies the durations and the asset
    // path.
    if (project.trackAssets.length < 1 || project.audioAssets.length < 1) {
      throw new IllegalArgumentException(
          "Wrong Input Arguments! project do not have trackAssets or audioAssets!");
    }
    state.set(0);

    callback = pcmCallback;
    // LinkedBlockingDeque rejects a capacity below 1 with IllegalArgumentException.
    pcmQueue = new LinkedBlockingDeque<>(capacity);
    // Output length comes from track 0's clipped range, falling back to the project's display
    // duration.
    this.totalDuration =
        project.trackAssets[0].clippedRange != null ?
            project.trackAssets[0].clippedRange.duration : EditorSdk2Utils
            .getDisplayDuration(project);
    this.startPosition =
        project.audioAssets[0].displayRange != null ? project.audioAssets[0].displayRange.start
            : 0.0;
    // Length of one pass of the audio: its display range, else the probed file length.
    this.segmentDuration =
        project.audioAssets[0].displayRange != null ? project.audioAssets[0].displayRange.duration
            : project.audioAssets[0].probedAssetFile.duration;
    this.currentIndex = 0;
    // Enough retrievers to cover the total in whole segments: a total of 25 s over 10 s segments
    // gives ceil(2.5) = 3.
    this.retrievers = new AudioDataRetriever[(int) Math.ceil(totalDuration / segmentDuration)];
    for (int i = 0; i < retrievers.length; i++) {
      // Each retriever opens the same path from 0.0; the per-segment window is enforced in
      // onProgress.
      retrievers[i] = EditorSdk2Utils.CreateAudioDataRetriever(project.audioAssets[0].assetPath,
          0.0);
    }
    this.applyGain = false;
  }

  public void stop() {
    synchronized (lock) {
      if (state.get() != 3) {
        // cancel every retriever so no decoding continues
        for (AudioDataRetriever retriever : this.retrievers) {
          retriever.setEventListener(null);
          retriever.cancel();
        }
      }
      if (!pcmQueue.isEmpty()) {
        pcmQueue.clear();
      }
      // Set even when stop() runs before start(), so any later start() returns false.
      state.set(3); // stopped
    }
  }

  public boolean start() {
    synchronized (lock) {
      // Runs once: a repeated call, or a call after stop(), returns false.
      if (retrievers.length >= 1 && state.get() == 0) {
        listener = new AudioDataRetriever.EventListener() {
          @Override
          public void onProgress(AudioDataRetriever.AudioUnitInfo audioInfo, float timeRatio) {
            try {
              // On the first callback firstTimestamp is still 0, so this waits; from the second
              // callback on, the offset is the gap to the first positive timestamp.
              if (timeOffset <= 0 && firstTimestamp > 0) {
                timeOffset = audioInfo.getTimestampSec() - firstTimestamp;
              }
              // Only a positive timestamp is kept, so a first frame at 0 leaves firstTimestamp
              // unset until a later frame arrives.
              if (firstTimestamp <= 0) {
                firstTimestamp = audioInfo.getTimestampSec();
              }
              // 解码到开始裁剪还没到的时候跳过
              if (audioInfo.getTimestampSec() < startPosition) {
                // the message is built but not logged
                String skipMessage = "AudioDataRetriever onProgress, pos:"
                    + audioInfo.getTimestampSec() + ", continue";
                //调过当前帧，跳到下一帧
                return;
              }
              // 到达本段裁剪结束位置时切换到下一段
              if (audioInfo.getTimestampSec() >= (startPosition + segmentDuration)) {
                // the message is built but not logged
                String nextMessage = "AudioDataRetriever onProgress, pos:"
                    + audioInfo.getTimestampSec() + ", start next audio path";
                // Hand-off shared with the overrun branch and onFinish: detach the current
                // retriever, then attach and start the next; after the last one nothing else
                // starts and state stays 1.
                retrievers[currentIndex].setEventListener(null);
                if (currentIndex + 1 < retrievers.length) {
                  currentIndex++;
                  retrievers[currentIndex].setEventListener(listener);
                  retrievers[currentIndex].start(2);
                }
                return;
              }
              // position in the output timeline
              double outputPosition = audioInfo.getTimestampSec() + currentIndex * segmentDuration;
              double outputEnd = startPosition + totalDuration;
              // 超出总时长时切换到下一段
              if (outputPosition > outputEnd) {
                // the message is built but not logged
                String nextMessage = "AudioDataRetriever onProgress, pos:"
                    + audioInfo.getTimestampSec() + ", start next audio path";
                retrievers[currentIndex].setEventListener(null);
                if (currentIndex + 1 < retrievers.length) {
                  currentIndex++;
                  retrievers[currentIndex].setEventListener(listener);
                  retrievers[currentIndex].start(2);
                }
                return;
              }

              // Counts the bytes from the source buffer's current position; the copy below
              // advances that position.
              int pcmSize = audioInfo.getPcmData().remaining();
              PcmChunk pcmChunk = new PcmChunk(pcmSize);
              ByteBuffer originalPcm = audioInfo.getPcmData();
              // Heap scratch buffer; absolute putShort leaves its position at 0, so the final put
              // copies all pcmSize bytes.
              ByteBuffer destPcm = ByteBuffer.allocate(pcmSize);
              if (applyGain && destPcm != null) {
                // The decoder gives 16-bit PCM in native byte order, so each two-byte sample is
                // scaled whole (clamped to its range), read from the source buffer's position.
                originalPcm.order(ByteOrder.nativeOrder());
                destPcm.order(ByteOrder.nativeOrder());
                // Steps two bytes per sample; an odd trailing byte stays zero in destPcm.
                for (int i = 0; i + 1 < pcmSize; i += 2) {
                  double sample = originalPcm.getShort(originalPcm.position() + i);
                  // Example: sample 20000 with gain 2.0 gives 40000, clamped to 32767; the cast
                  // truncates any fraction toward zero.
                  destPcm.putShort(i, (short) Math.max(Short.MIN_VALUE,
                      Math.min(Short.MAX_VALUE, sample * gain)));
                }
                pcmChunk.buffer.put(destPcm);
              } else {
                pcmChunk.buffer.put(audioInfo.getPcmData());
              }
              //时间戳为触发时刻 + 之前所有段的时间总和
              pcmChunk.timestamp = audioInfo.getTimestampSec() + currentIndex * segmentDuration;
              // Blocks while the queue is full, which holds up this decode callback; an interrupt
              // drops the chunk after printing the trace.
              pcmQueue.put(pcmChunk);
            } catch (InterruptedException e) {
              e.printStackTrace();
            }
          }

          @Override
          public void onFinish() {
            retrievers[currentIndex].setEventListener(null);
            if (currentIndex + 1 < retrievers.length) {
              currentIndex++;
              retrievers[currentIndex].setEventListener(listener);
              retrievers[currentIndex].start(2);
            }
          }

          // Errors are only printed: state is unchanged and no next retriever is started.
          @Override
          public void onError(AudioDataRetrieverException e) {
            e.printStackTrace();
          }

          @Override
          public void onCancel() {
          }
        };
        retrievers[currentIndex].setEventListener(listener);
        retrievers[currentIndex].start(2);
        this.state.set(1); // started
        return true;
      }
      return false;
    }
  }
}
