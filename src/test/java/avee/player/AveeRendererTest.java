/*
 * Exercises the audio visualizer renderer and the PCM reader with synthetic sine audio. sine
 * builds interleaved stereo 16-bit samples that feed both tests. The first test builds each
 * preset's layer tree and renders four frames, counting calls through the GL shadow. It checks
 * that the spectrum analyzer measured a nonzero level, and collects failures per preset so every
 * preset is reported in one run. The second test pushes one decoded unit through the reader's
 * listener with gain on and compares the queued buffer byte for byte with a halved copy of the
 * signal.
 */
package avee.player;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import a.a.a.musiceffect.EffectSessionAdapter;
import a.a.a.musiceffect.EffectSessionImpl;
import a.a.a.musiceffect.MusicEffectStorage;

import android.content.res.Resources;

import app.draw.position.SpectrumAnalyzer;

import com.kwai.video.editorsdk2.AudioDataRetriever;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

import gl.GlDriverShadow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Constructor;
import java.nio.ByteBuffer;

import telravio.core.AudioPcmReader;

@RunWith(RobolectricTestRunner.class)
public class AveeRendererTest {

    /** 16-bit stereo PCM, little-endian, of a sine at the given frequency. */
    public static byte[] sine(double hz, int frames) {
        // Four bytes per frame, two channels of two bytes each; 2048 frames make 8192 bytes.
        byte[] pcm = new byte[frames * 4];
        for (int i = 0; i < frames; i++) {
            // An amplitude of 12000 stays inside the short range of plus or minus 32767; the frame
            // index is divided by 44100 samples per second to give time.
            short s = (short) (12000 * Math.sin(2 * Math.PI * hz * i / 44100));
            for (int c = 0; c < 2; c++) {
                // Low byte first, then high byte, and both channels get the same sample.
                pcm[i * 4 + c * 2] = (byte) s;
                pcm[i * 4 + c * 2 + 1] = (byte) (s >> 8);
            }
        }
        return pcm;
    }

    @Test
    public void eachPresetBuildsItsLayerTreeAndDrawsFramesFromSampleAudio() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        // Preset assets are looked up under the effect storage directory, passed with a trailing
        // slash so file names can be appended directly.
        String dir = MusicEffectStorage.Companion.getAveeDir().getAbsolutePath() + "/";
        EffectSessionImpl session = new EffectSessionImpl();
        // 2048 frames of a 1 kHz tone give every preset the same non-silent audio to analyse.
        session.buffer = sine(1000, 2048);
        StringBuilder failures = new StringBuilder();
        for (AveePreset.PresetType type : AveePreset.PresetType.values()) {
            // Each preset runs in its own try, so one failure does not stop the others; all
            // failures are reported together at the end.
            try {
                AveePreset preset = new AveePreset(type, 360, 640, dir);
                assertFalse(type.name(), preset.root.children.isEmpty());
                InternalDataProvider provider = new InternalDataProvider();
                provider.preset = preset;
                provider.source = new EffectSessionAdapter(session);
                AveeRenderer renderer = new AveeRenderer(res, provider);
                assertNotNull(type.name(), renderer.texture);
                for (int frame = 1; frame <= 4; frame++) {
                    // Draw calls are counted in a shared static, so each frame is compared with
                    // the count taken just before it.
                    int drawn = GlDriverShadow.drawCalls;
                    // Times 1/30 to 4/30 of a second step through four frames at 30 per second.
                    renderer.setTime(frame / 30.0);
                    renderer.draw();
                    assertTrue(type.name(), GlDriverShadow.drawCalls > drawn);
                }
                // A nonzero RMS shows that the sample audio reached the analyzer through the
                // provider's source.
                assertTrue(type.name(), ((SpectrumAnalyzer) renderer.effect.payload).rms > 0);
            } catch (Throwable t) {
                failures.append(type).append(": ").append(t).append('\n');
                t.printStackTrace();
            }
        }
        // An empty buffer means that every preset passed; otherwise the message lists each
        // preset's error.
        assertTrue(failures.toString(), failures.length() == 0);
    }

    @Test
    public void gainScalesEachSixteenBitSampleOfTheDecodedAudio() throws Exception {
        // Gives the reader one track and one audio asset, each with a duration of 10.
        EditorSdk2.VideoEditorProject project = new EditorSdk2.VideoEditorProject();
        project.trackAssets = new EditorSdk2.TrackAsset[] {new EditorSdk2.TrackAsset()};
        project.trackAssets[0].clippedRange = new EditorSdk2.TimeRange();
        project.trackAssets[0].clippedRange.duration = 10;
        project.audioAssets = new EditorSdk2.AudioAsset[] {new EditorSdk2.AudioAsset()};
        project.audioAssets[0].displayRange = new EditorSdk2.TimeRange();
        project.audioAssets[0].displayRange.duration = 10;
        AudioPcmReader reader = new AudioPcmReader(project, (buffer, t) -> { }, 4);
        // The reader is started and at once stopped; the test then feeds one unit straight to the
        // reader's listener.
        reader.start();
        reader.stop();
        reader.applyGain = true;
        // Gain 0.5 halves each sample.
        reader.gain = 0.5;
        // A decoded unit whose data starts one frame into its buffer.
        ByteBuffer pcm = ByteBuffer.wrap(sine(1000, 65));
        // Position 4 skips the first frame, so frames 1 to 64, 256 bytes in all, lie past the
        // position.
        pcm.position(4);
        // The unit's constructor is not public, so it is reached through reflection.
        Constructor<AudioDataRetriever.AudioUnitInfo> info =
                AudioDataRetriever.AudioUnitInfo.class.getDeclaredConstructor(ByteBuffer.class, double.class);
        info.setAccessible(true);
        reader.listener.onProgress(info.newInstance(pcm, 1.0), 0.1f);

        // Expected bytes are frames 1 to 64 of the same sine, each sample multiplied by 0.5, cast
        // back to a short and written little-endian into both channels; frame 1 fills bytes 0 to
        // 3.
        byte[] half = new byte[256];
        for (int i = 1; i <= 64; i++) {
            short s = (short) (12000 * Math.sin(2 * Math.PI * 1000 * i / 44100));
            short h = (short) (s * 0.5);
            // For frame i, b takes the values 4i-4 and 4i-2, which are the starts of the two
            // channels' samples.
            for (int b = i * 4 - 4; b < i * 4; b += 2) {
                half[b] = (byte) h;
                half[b + 1] = (byte) (h >> 8);
            }
        }
        // take blocks until the reader has queued a buffer.
        ByteBuffer out = reader.pcmQueue.take().buffer;
        byte[] got = new byte[256];
        // flip makes the bytes the reader wrote readable from the start, so the 256 bytes can be
        // compared with the expected ones.
        out.flip();
        out.get(got);
        assertArrayEquals(half, got);
    }
}
