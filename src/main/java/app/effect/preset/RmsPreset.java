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
        // The layer name must match art.songId below.
        AveePreset.NamedPath image = new AveePreset.NamedPath("preset15_0", TextHelper.appendTwoStrings(new StringBuilder(), this.preset.name, "preset_03/preset_03.png"));
        this.preset.layers.add(image);
        this.preset.layersByName.put(image.name, image);
        BlankTextureLayer root = new BlankTextureLayer();
        this.initMask(root);
        // aspect is only used for the wide adjustment at the end.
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
        wave.centerX = 0.5F;
        wave.centerY = 0.78F;
        // wave and art share center, size, source and threshold so the ring and the image stay
        // aligned.
        wave.sizeX = 0.36300004F;
        wave.sizeY = 0.36300004F;
        wave.phase = 0.01F;
        wave.sourceName = "$rms";
        wave.threshold = 4.0E-4F;
        wave.scale = 0.8F;
        // The gradient has three stops, at positions 0, 0.5 and 1.
        ColorGradient gradient = TextHelper.buildPairList(-76268, 0.0F, -485632, 0.5F);
        gradient.addStop(-68807, 1.0F);
        wave.mapper = gradient;
        wave.mapped = true;
        BlurredArtLayer art = new BlurredArtLayer();
        art.setBlurArt(false);
        art.centerX = 0.5F;
        art.centerY = 0.78F;
        art.cropX = 0.5F;
        art.cropY = 0.5F;
        art.sizeX = 0.36300004F;
        art.sizeY = 0.36300004F;
        art.fitWidth = true;
        art.fitHeight = true;
        art.flipX = true;
        art.flipY = true;
        art.songId = "preset15_0";
        art.sourceName = "$rms";
        art.threshold = 4.0E-4F;
        // Only ratios above 1.7 move the center, and wave and art are both moved so they stay
        // aligned.
        if (aspect > 1.7D) {
            wave.centerX = 0.5F;
            wave.centerY = 0.65F;
            art.centerX = 0.5F;
            art.centerY = 0.65F;
        }

        root.children.add(mask);
        root.children.add(wave);
        root.children.add(art);
        GroupLayer layer = new GroupLayer(AveePreset.PresetType.AveePreset_3.code, root);
        layer.payload = spectrum;
        return layer;
    }
}
