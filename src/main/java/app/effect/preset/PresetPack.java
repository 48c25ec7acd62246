/*
 * Builds a visualizer scene of eighteen picture layers around a spectrum mask and a waveform, and
 * returns it in a GroupLayer whose payload is the analyzer. It first registers every picture asset
 * on the shared preset, so each layer's songId can resolve by name. It then creates the mask, the
 * waveform and the pictures. Next it moves picture anchors and size response to suit the screen's
 * width-to-height ratio. Finally it attaches everything to one root layer. The ratio picks one of
 * three layouts: near-square, wide, or the default for every other ratio.
 */
package app.effect.preset;

import app.text2.TextHelper;
import avee.player.AveePreset;
import avee.player.Effect;
import app.render.effect.BlankTextureLayer;
import app.render.effect.BlurredArtLayer;
import app.render.effect.GroupLayer;
import app.render.effect.MaskLayer;
import app.render.effect.WaveformLayer;
import app.draw.position.ColorGradient;
import app.draw.position.SpacedLinearPath;
import app.draw.position.SpectrumAnalyzer;
import app.draw.position.ZigzagStroke;

import java.util.Locale;

public class PresetPack extends Effect {

    @Override
    public GroupLayer buildEffect() {

        // The first fifteen pictures come from numbered files; the last three ids are filled in
        // separately and point at reused files.
        int lcount = 15;

        String[] id = new String[18];
        //add layer asset
        for (int i = 0, len = lcount; i < len; i++) {
            // Ids are one-based and zero-padded, so i = 0 gives preset20_01 and i = 14 gives
            // preset20_15; the same number picks preset_01.png to preset_15.png.
            id[i] = String.format(Locale.CHINA, "preset20_%02d", i + 1);
            AveePreset.NamedPath layer = new AveePreset.NamedPath(id[i], preset.name + String.format(Locale.CHINA, "preset_08/preset_%02d.png", i + 1));
            preset.layers.add(layer);
            preset.layersByName.put(layer.name, layer);
        }

        // Fills ids 16 to 18 (indexes 15 to 17), so the child loop below finds a songId for every
        // one of the eighteen slots.
        for (int i = lcount, len = i + 3; i < len; i++) {
            id[i] = String.format(Locale.CHINA, "preset20_%02d", i + 1);
        }
        // Indexes 15 and 16 both register preset_11.png under different names, and index 17
        // registers preset_13.png.
        AveePreset.NamedPath layer = new AveePreset.NamedPath(id[lcount], TextHelper.appendTwoStrings(new StringBuilder(), preset.name, "preset_08/preset_11.png"));
        preset.layers.add(layer);
        preset.layersByName.put(layer.name, layer);

        layer = new AveePreset.NamedPath(id[lcount + 1], TextHelper.appendTwoStrings(new StringBuilder(), preset.name, "preset_08/preset_11.png"));
        preset.layers.add(layer);
        preset.layersByName.put(layer.name, layer);

        layer = new AveePreset.NamedPath(id[lcount + 2], TextHelper.appendTwoStrings(new StringBuilder(), preset.name, "preset_08/preset_13.png"));
        preset.layers.add(layer);
        preset.layersByName.put(layer.name, layer);


        BlankTextureLayer root = new BlankTextureLayer();
        //add mask
        initMask(root);

        //add spectrum
        MaskLayer mask = new MaskLayer();
        SpectrumAnalyzer spectrum = new SpectrumAnalyzer();
        spectrum.mode = 2;
        spectrum.setBandCount(48);
        mask.setMaskSource(spectrum);

        //add wave
        WaveformLayer waveform = new WaveformLayer();
        waveform.layout = new SpacedLinearPath();
        ZigzagStroke stroke = new ZigzagStroke();
        stroke.scale = 0.666f;
        waveform.primaryRenderer = stroke;
        waveform.setAnchor(0.5f, 0.0f);
        waveform.setSize(1.2f, -1.00f);
        waveform.phase = 0.001f;
        waveform.scale = 0.50f;
        // The gradient that colors the waveform once mapped is set has three stops, at 0, 0.5 and
        // 1.0.
        ColorGradient gradient = TextHelper.buildPairList(-771841, 0.0f, -14080, 0.5f
        );
        gradient.addStop(-16722945, 1.0f);
        // size response of the last three pictures
        float x = 0.0023f;
        float y = 0.0019f;
        float z = 0.0022f;
        // Entry k drives picture 15 + k, since the child loop reads noise[i - 15].
        float[] noise = {x, y, z};
        AveePreset attr = preset;
        // Multiplying by 1.0f makes the division floating-point, so the fraction is kept: 1920 by
        // 1080 gives about 1.78 and takes the wide layout. The same range test on this ratio
        // appears three more times below, and all of them must stay in step.
        double ratio = attr.width / (attr.height * 1.0f);
        if (ratio <= 1.25 && ratio >= 0.8) {
            // near-square screens get a weaker size response
            for (int i = 0; i < noise.length; i++) {
                // For example 0.0023 becomes 0.000805, so these three pictures respond about a
                // third as strongly.
                noise[i] = noise[i] * 0.35f;
            }
        }

        waveform.mapper = gradient;
        waveform.mapped = true;


        //add pic
        BlurredArtLayer[] child = new BlurredArtLayer[18];
        // All eighteen pictures share these flags and offsets; only size response, size and anchor
        // differ afterwards.
        for (int i = 0; i < child.length; i++) {
            child[i] = new BlurredArtLayer();
            child[i].setBlurArt(false);
            child[i].offsetX = 0.5f;
            child[i].offsetY = 0.5f;
            child[i].offsetXByShortSide = true;
            child[i].offsetYByShortSide = true;
            child[i].widthByShortSide = true;
            child[i].heightByShortSide = true;
            child[i].songId = id[i];
            child[i].offsetFlags = 4;
            // Index 14 gets no size source at all. Indexes 0 to 13 share a response of 0.0026 with
            // source position i + 1.
            if (i < 14) {
                child[i].setSizeSource(0.0026f, 1.0f, i + 1, child.length);
            } else if (i > 14) {
                child[i].setSizeSource(noise[i - 15], 1.0f, i - 14, child.length);
            }
            // Only the ten bottom-row pictures get this default size; the others are sized one by
            // one below.
            if (i < 10) {
                child[i]
                        .setSize(0.1f, 0.1f);
            }
        }

        // Near-square screens also soften pictures 10 to 13 from 0.0026 to 0.001, overriding the
        // values set in the loop.
        if (ratio <= 1.25 && ratio >= 0.8) {
            for (int i = 10; i < 14; i++) {
                child[i].setSizeSource(0.001f, 1.0f, i + 1, child.length);
            }
        }
        // Picture 14 is 0.33 in size, more than three times the bottom row's 0.1, and sits
        // centered near the bottom.
        child[14]
                .setAnchor(0.5f, 0.84f)
                .setSize(0.33f, 0.33f);

        // Default anchors for the bottom row all share y = 0.89 and run from about 0.21 to 0.79
        // across.
        child[0]
                .setAnchor(0.21199998f, 0.89f);
        child[1]
                .setAnchor(0.27999997f, 0.89f);
        child[2]
                .setAnchor(0.34f, 0.89f);
        child[3]
                .setAnchor(0.39f, 0.89f);
        child[4]
                .setAnchor(0.46999997f, 0.89f);
        child[5]
                .setAnchor(0.551f, 0.89f);
        child[6]
                .setAnchor(0.61f, 0.89f);
        child[7]
                .setAnchor(0.67499995f, 0.89f);
        child[8]
                .setAnchor(0.72999996f, 0.89f);
        child[9]
                .setAnchor(0.78999996f, 0.89f);
        child[10]
                .setAnchor(0.338f, 0.82f)
                .setSize(0.1f, 0.1f);
        child[11]
                .setAnchor(0.458f, 0.76f)
                .setSize(0.07f, 0.07f);
        child[12]
                .setAnchor(0.405f, 0.785f)
                .setSize(0.12f, 0.12f);
        child[13]
                .setAnchor(0.538f, 0.835f)
                .setSize(0.114f, 0.114f);
        child[15]
                .setAnchor(0.498f, 0.805f)
                .setSize(0.115f, 0.115f);
        child[16]
                .setAnchor(0.565f, 0.778f)
                .setSize(0.11f, 0.11f);
        child[17]
                .setAnchor(0.66f, 0.81f)
                .setSize(0.113f, 0.113f);

        // near-square screens
        if (ratio <= 1.25 && ratio >= 0.8) {
            // Only anchors change here; the sizes set above stay. The cluster moves up, for
            // example picture 11 from 0.76 to 0.685.
            child[14]
                    .setAnchor(0.5f, 0.80f);
            child[10]
                    .setAnchor(0.338f, 0.76f);
            child[11]
                    .setAnchor(0.458f, 0.685f);
            child[12]
                    .setAnchor(0.405f, 0.745f);
            child[13]
                    .setAnchor(0.538f, 0.805f);
            child[15]
                    .setAnchor(0.498f, 0.775f);
            child[16]
                    .setAnchor(0.565f, 0.728f);
            child[17]
                    .setAnchor(0.66f, 0.78f);
        } else if (ratio > 1.7) {
            // wide screens

            for (int i = 0; i < 10; i++) {
                // The row is squeezed into 0.30 to 0.66: i = 9 gives 0.3 + 0.36 = 0.66.
                child[i]
                        .setAnchor(0.3f + (i * 0.04f), 0.89f);
            }

            child[10]
                    .setAnchor(0.408f, 0.75f);
            child[11]
                    .setAnchor(0.475f, 0.68f);
            child[12]
                    .setAnchor(0.445f, 0.72f);
            child[13]
                    .setAnchor(0.523f, 0.81f);
            child[14]
                    .setAnchor(0.5f, 0.80f);
            child[15]
                    .setAnchor(0.5f, 0.73f);
            child[16]
                    .setAnchor(0.538f, 0.7f);
            child[17]
                    .setAnchor(0.59f, 0.74f);
        }


        // The mask and the waveform are attached as children before any picture layer is added.
        root.addChild(mask)
                .addChild(waveform);

        // Picture 14 is added first, then 17 down to 0 skipping 14, so the add order is 14, 17,
        // 16, 15, 13 and so on down to 0.
        root.addLayer(child[14]);
        for (int i = 17; i >= 0; i--) {
            if (i != 14) {
                root.addLayer(child[i]);
            }
        }
        GroupLayer pack = new GroupLayer(AveePreset.PresetType.AveePreset_8.code, root);
        // The analyzer travels as payload, so the caller can reach the same instance the mask
        // reads from.
        pack.payload = spectrum;
        return pack;
    }
}
