/*
 * Builds a layered visualizer scene around three numbered art images registered on the shared
 * preset, with a triangular waveform, a spectrum-driven mask and one particle emitter per entry of
 * colors. The image paths are added to preset.layers and preset.layersByName first, so that art
 * layers created later can look them up by name through songId. All drawable pieces end up as
 * children of one BlankTextureLayer, which is wrapped in a GroupLayer tagged with the
 * AveePreset_13 code. The same SpectrumAnalyzer instance drives the mask and is handed back as the
 * group's payload.
 */
package app.effect.preset;

import app.draw.position.PolygonPath;
import app.draw.position.SpectrumAnalyzer;
import app.draw.position.ZigzagStroke;
import app.render.effect.BlankTextureLayer;
import app.render.effect.BlurredArtLayer;
import app.render.effect.GroupLayer;
import app.render.effect.MaskLayer;
import app.render.effect.ParticleEmitter;
import app.render.effect.WaveformLayer;
import app.visualizer.touch.Randomizer;
import avee.player.AveePreset;
import avee.player.Effect;

import java.util.Locale;
import java.util.Random;

/**
 * CenterPreset13 preset rendering.
 */
public class CenterPreset13 extends Effect {
    /**
     * Particle colors as packed ints; the emitter loop below creates exactly one emitter per
     * entry, so the length of this array sets the emitter count (five here).
     */
    public static final int[] colors = new int[]{
            -11274241,
            -53087,
            -16435969,
            -656744,
            -6214488
    };

    @Override
    public GroupLayer buildEffect() {
        String[] artNames = new String[3];
        for (int i = 0; i < 3; i++) {
            // Asset names are zero-based while file names are one-based: i = 0 gives the name
            // center_preset13_0 mapped to preset_13/preset_1.png, and i = 2 gives
            // center_preset13_2 mapped to preset_3.png.
            String assetName = String.format(Locale.CHINA, "center_preset13_%d", i);
            artNames[i] = assetName;

            AveePreset.NamedPath namedPath = new AveePreset.NamedPath(assetName, preset.name + String.format(Locale.CHINA, "preset_13/preset_%d.png", i + 1));
            // The path goes into both the ordered list and the name map. Art layers find it by the
            // same name through songId.
            preset.layers.add(namedPath);
            preset.layersByName.put(namedPath.name, namedPath);
        }

        BlankTextureLayer trailBuffer = new BlankTextureLayer();
        initMask(trailBuffer);

        MaskLayer maskLayer = new MaskLayer();
        // One analyzer with 120 bands feeds the mask, and the same object is returned as the group
        // payload at the end.
        SpectrumAnalyzer maskLine = new SpectrumAnalyzer();
        maskLine.channelCount = Math.max(1, 3);
        maskLine.mode = 2;
        maskLine.setBandCount(120);
        maskLayer.maskSource = maskLine;

        WaveformLayer waveformLayer = new WaveformLayer();

        PolygonPath layout1 = new PolygonPath();
        layout1.sides = Math.max(3, 3);
        // Three sides with 2π/3 (120 degrees) each, which makes the waveform path a closed
        // triangle.
        layout1.sideAngle = (float) Math.PI * 2.0f / 3;
        waveformLayer.layout = layout1;

        ZigzagStroke zigzagStroke = new ZigzagStroke();
        zigzagStroke.scale = 0.6f;
        waveformLayer.primaryRenderer = zigzagStroke;

        waveformLayer.anchorX = 0.5f;
        waveformLayer.anchorY = 0.54f;
        waveformLayer.offsetSourceX = 0.625f;
        waveformLayer.offsetSourceY = 0.625f;
        waveformLayer.phase = 0.001f;
        waveformLayer.scale = 1.0f;
        waveformLayer.selectIndex(-1);
        waveformLayer.smoothing = 0.2f;

        waveformLayer.groupCount = Math.max(3, 1);

        BlurredArtLayer[] replacedImageLayer = new BlurredArtLayer[3];
        for (int i = 0; i < 3; i++) {
            BlurredArtLayer blurredArtLayer = new BlurredArtLayer();
            replacedImageLayer[i] = blurredArtLayer;

            blurredArtLayer.setBlurArt(false);
            blurredArtLayer.offsetX = 0.5f;
            blurredArtLayer.offsetY = 0.5f;
            blurredArtLayer.offsetXByShortSide = blurredArtLayer.offsetYByShortSide = true;
            blurredArtLayer.widthByShortSide = blurredArtLayer.heightByShortSide = true;
            // Each art layer i is bound to the asset name registered for image i in the first
            // loop.
            blurredArtLayer.songId = artNames[i];
        }
        for (int i = 0; i < replacedImageLayer.length; i++) {
            BlurredArtLayer blurredArtLayer = replacedImageLayer[i];
            blurredArtLayer.offsetSourceX = blurredArtLayer.offsetSourceY = 1.0f;
            blurredArtLayer.anchorX = 0.5f;
            blurredArtLayer.anchorY = 0.49f;
            // The third argument is i + 2, so the three layers get 2, 3 and 4; layer 0's value is
            // replaced by 3 further down.
            blurredArtLayer.setSizeSource(0.01f, 1.0f, i + 2, 5);
        }
        // Example: 1920x1080 (landscape) moves layer 0 to anchorY 0.45, 1080x1080 (aspect 1.0,
        // inside 0.8 to 1.25) gives 0.46, and 1080x1920 (aspect 0.5625) keeps the 0.49 set in the
        // loop above.
        if (preset.width > preset.height) {
            replacedImageLayer[0].anchorX = 0.5f;
            replacedImageLayer[0].anchorY = 0.45f;
        } else {
            float aspect = preset.width / (preset.height * 1.0f);
            if (aspect <= 1.25 && aspect >= 0.8) {
                replacedImageLayer[0].anchorX = 0.5f;
                replacedImageLayer[0].anchorY = 0.46f;
            }
        }
        // These override the 1.0 offset source set for every art layer, but only for layer 0.
        replacedImageLayer[0].offsetSourceX = 0.53f;
        replacedImageLayer[0].offsetSourceY = 0.53f;
        replacedImageLayer[0].setSizeSource(0.01f, 1.0f, 3, 5);

        waveformLayer.setSizeSource(0.01f, 1.0f, 3, 5);

        // Emitter i gets colors[i] and speed 0.7, except index 2, which gets 1.5.
        for (int i = 0; i < colors.length; i++) {
            float speed = 0.7f;
            if (i == 2) {
                speed = 1.5f;
            }
            int color = colors[i];
            // Each emitter's factory receives its own Random instance.
            Random rand = new Random();

            ParticleEmitter particleEmitter = new ParticleEmitter();
            particleEmitter.anchorX = 0.0f;
            particleEmitter.anchorY = 0.4f;
            particleEmitter.sizeScale = 3.0f;
            particleEmitter.setParticleCount(20);
            particleEmitter.spawnInterval = 0.04f;
            particleEmitter.randomSource = new Randomizer();
            particleEmitter.offsetFlags = 2;
            particleEmitter.setSpawner(new ParticleFactory(this, rand, speed, color));
            trailBuffer.children.add(particleEmitter);
        }
        // The emitters are added first, then the mask, the waveform and art layer 0; only the
        // first of the three art layers is attached here.
        trailBuffer.children.add(maskLayer);
        trailBuffer.children.add(waveformLayer);
        trailBuffer.addChild(replacedImageLayer[0]);
        GroupLayer groupLayer = new GroupLayer(AveePreset.PresetType.AveePreset_13.code, trailBuffer);
        groupLayer.payload = maskLine;
        return groupLayer;
    }
}
