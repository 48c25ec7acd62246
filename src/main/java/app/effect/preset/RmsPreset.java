/*
 * Builds the layer tree for one visualizer preset. It registers an image with the preset, then a
 * 64-band spectrum drives a mask, and a circular zigzag waveform and an art layer are both sized
 * from the "$rms" source with the same anchor and offsets. The ratio of the preset's width to its
 * height decides how high that pair sits. All three layers go under one BlankTextureLayer, which
 * is wrapped in a GroupLayer carrying the AveePreset_3 code and the same spectrum as its payload.
 */
package app.effect.preset;

import avee.player.AveePreset;
import avee.player.Effect;
import app.render.effect.BlankTextureLayer;
import app.render.effect.BlurredArtLayer;
import app.render.effect.GroupLayer;
import app.render.effect.MaskLayer;
import app.render.effect.WaveformLayer;
import app.draw.position.CirclePath;
import app.draw.position.ColorGradient;
import app.draw.position.SpectrumAnalyzer;
import app.draw.position.ZigzagStroke;
import app.text2.TextHelper;

public class RmsPreset extends Effect {
    @Override
    public GroupLayer buildEffect() {
        // The image goes into both the ordered layer list and the name map; art.songId below uses
        // the same "preset15_0" name, so the two strings must stay equal.
        AveePreset.NamedPath image = new AveePreset.NamedPath("preset15_0", TextHelper.appendTwoStrings(new StringBuilder(), this.preset.name, "preset_03/preset_03.png"));
        this.preset.layers.add(image);
        this.preset.layersByName.put(image.name, image);
        BlankTextureLayer root = new BlankTextureLayer();
        this.initMask(root);
        // Width over height as a float ratio; for example, 1920 by 1080 gives about 1.78.
        double aspect = (double)((float)this.preset.width / ((float)this.preset.height * 1.0F));
        MaskLayer mask = new MaskLayer();
        SpectrumAnalyzer spectrum = new SpectrumAnalyzer();
        spectrum.mode = 2;
        spectrum.setBandCount(64);
        mask.maskSource = spectrum;
        WaveformLayer wave = new WaveformLayer();
        wave.layout = new CirclePath();
        ZigzagStroke stroke = new ZigzagStroke();
        stroke.scale = 0.75F;
        wave.primaryRenderer = stroke;
        wave.anchorX = 0.5F;
        wave.anchorY = 0.78F;
        // wave and art share anchor, size, size source and its scale so the ring and the image stay
        // aligned.
        wave.offsetSourceX = 0.36300004F;
        wave.offsetSourceY = 0.36300004F;
        wave.phase = 0.01F;
        wave.sizeSource = "$rms";
        wave.sizeSourceScale = 4.0E-4F;
        wave.scale = 0.8F;
        // The gradient gets three color stops, at positions 0, 0.5 and 1, and is then set as the
        // waveform's mapper.
        ColorGradient gradient = TextHelper.buildPairList(-76268, 0.0F, -485632, 0.5F);
        gradient.addStop(-68807, 1.0F);
        wave.mapper = gradient;
        wave.mapped = true;
        BlurredArtLayer art = new BlurredArtLayer();
        art.setBlurArt(false);
        art.anchorX = 0.5F;
        art.anchorY = 0.78F;
        art.offsetX = 0.5F;
        art.offsetY = 0.5F;
        art.offsetSourceX = 0.36300004F;
        art.offsetSourceY = 0.36300004F;
        art.offsetXByShortSide = true;
        art.offsetYByShortSide = true;
        art.widthByShortSide = true;
        art.heightByShortSide = true;
        art.songId = "preset15_0";
        art.sizeSource = "$rms";
        art.sizeSourceScale = 4.0E-4F;
        // Only ratios above 1.7 move both layers to anchorY 0.65, as in the 1920 by 1080 case; a
        // 1080 by 1920 screen gives 0.5625 and keeps 0.78.
        if (aspect > 1.7D) {
            wave.anchorX = 0.5F;
            wave.anchorY = 0.65F;
            art.anchorX = 0.5F;
            art.anchorY = 0.65F;
        }

        root.children.add(mask);
        root.children.add(wave);
        root.children.add(art);
        GroupLayer layer = new GroupLayer(AveePreset.PresetType.AveePreset_3.code, root);
        // The payload is the same analyzer instance the mask reads, so one spectrum serves both.
        layer.payload = spectrum;
        return layer;
    }
}
