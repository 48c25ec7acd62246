/*
 * Builds a layer tree for one visualizer preset: a circular zigzag waveform, a centre image and
 * five small icons over a 64-band spectrum mask. It first registers two image paths on the shared
 * preset and then references them through songId by name. The circle geometry and the icon
 * positions and sizes are then picked by the width-to-height ratio. Children go onto a blank root
 * layer in the order mask, waveform, centre image, icons, and the root is wrapped in a group
 * carrying the analyzer as its payload.
 */
package app.effect.preset;

import app.draw.position.CirclePath;
import app.draw.position.ColorGradient;
import app.draw.position.SpectrumAnalyzer;
import app.draw.position.ZigzagStroke;
import app.render.effect.BlankTextureLayer;
import app.render.effect.BlurredArtLayer;
import app.render.effect.GroupLayer;
import app.render.effect.MaskLayer;
import app.render.effect.WaveformLayer;
import app.text2.TextHelper;
import avee.player.AveePreset;
import avee.player.Effect;

/**
 * 预设 05：圆形频谱波形、其中的图片，以及五个随频段缩放的小图标。
 */
public class Preset05Factory extends Effect {

    @Override
    public GroupLayer buildEffect() {

        AveePreset target = preset;
        // Each image is added to both the ordered layers list and the name map; the names given
        // here must equal the songId strings set below ("preset17_0" for the centre image,
        // "preset17_1" for every icon).
        AveePreset.NamedPath firstImage = new AveePreset.NamedPath("preset17_0",
                preset.name + "preset_05/preset_01.png");
        target.layers.add(firstImage);
        target.layersByName.put(firstImage.name, firstImage);
        target = preset;
        AveePreset.NamedPath secondImage = new AveePreset.NamedPath("preset17_1",
                preset.name + "preset_05/preset_02.png");
        target.layers.add(secondImage);
        target.layersByName.put(secondImage.name, secondImage);
        Effect effect = this;
        BlankTextureLayer root = new BlankTextureLayer();
        // initMask runs on the root before any child is attached.
        effect.initMask(root);
        MaskLayer mask = new MaskLayer();
        SpectrumAnalyzer spectrumAnalyzer = new SpectrumAnalyzer();
        spectrumAnalyzer.mode = 2;
        spectrumAnalyzer.setBandCount(64);
        mask.maskSource = spectrumAnalyzer;
        WaveformLayer waveform = new WaveformLayer();
        waveform.layout = new CirclePath();
        ZigzagStroke stroke = new ZigzagStroke();
        stroke.scale = 0.75f;
        waveform.primaryRenderer = stroke;
        // Every aspect branch below reassigns the anchors and offsetSource values of both the
        // waveform and the centre image, so the values set here and at the matching centre-image
        // lines end up replaced.
        waveform.anchorX = 0.5f;
        waveform.anchorY = 0.8f;
        waveform.offsetSourceX = 0.36f;
        waveform.offsetSourceY = 0.36f;
        waveform.phase = 0.01f;
        // The waveform and the centre image share the same sizeSource and sizeSourceScale, so both respond
        // to the same signal.
        waveform.sizeSource = "$rms";
        waveform.sizeSourceScale = 0.0004f;
        // The gradient alternates two colour ints across four evenly spaced stops (0, 0.33, 0.66,
        // 1.0); buildPairList supplies the first two stops and addStop appends the rest in
        // increasing position.
        ColorGradient gradient = TextHelper.buildPairList(-16712705, 0.0f, -14438048, 0.33f);
        gradient.addStop(-16712705, 0.66f);
        gradient.addStop(-14438048, 1.0f);
        waveform.mapper = gradient;
        waveform.mapped = true;
        waveform.scale = 1.0f;
        BlurredArtLayer centerImage = new BlurredArtLayer();
        centerImage.setBlurArt(false);
        centerImage.anchorX = 0.5f;
        centerImage.anchorY = 0.8f;
        centerImage.offsetX = 0.5f;
        centerImage.offsetY = 0.5f;
        centerImage.offsetSourceX = 0.36f;
        centerImage.offsetSourceY = 0.36f;
        centerImage.offsetXByShortSide = true;
        centerImage.offsetYByShortSide = true;
        centerImage.widthByShortSide = true;
        centerImage.heightByShortSide = true;
        centerImage.songId = "preset17_0";
        centerImage.sizeSource = "$rms";
        centerImage.sizeSourceScale = 0.0004f;
        // Anchor pairs for five icons: icon i reads x from index 2i and y from 2i+1, so icon 0
        // sits at (0.19, 0.8) and icon 4 at (0.82, 0.84).
        float[] values = new float[10];
        values[0] = 0.19f;
        values[1] = 0.8f;
        values[2] = 0.175f;
        values[3] = 0.86f;
        values[4] = 0.32f;
        values[5] = 0.9f;
        values[6] = 0.76f;
        values[7] = 0.78f;
        values[8] = 0.82f;
        values[9] = 0.84f;
        float[] posArray = values;
        values = new float[5];
        values[0] = 0.042f;
        values[1] = 0.03f;
        values[2] = 0.03f;
        values[3] = 0.042f;
        values[4] = 0.03f;
        // One radius per icon, indexed the same as the pairs in posArray.
        float[] radiusArray = values;
        // 按画面宽高比调整布局：近似方形、宽屏与其余比例
        double aspectRatio = preset.width / (preset.height * 1.0f);
        // Ratios from 0.8 to 1.25 inclusive count as near-square, above 1.7 as wide, and all
        // others fall to the last branch; for example 1920x1080 gives about 1.78 and takes the
        // wide branch.
        if (aspectRatio <= 1.25d && aspectRatio >= 0.8d) {
            waveform.offsetSourceX = 0.324f;
            waveform.offsetSourceY = 0.324f;
            centerImage.offsetSourceX = 0.324f;
            centerImage.offsetSourceY = 0.324f;
            waveform.anchorX = 0.5f;
            waveform.anchorY = 0.75f;
            centerImage.anchorX = 0.5f;
            centerImage.anchorY = 0.75f;
        } else if (aspectRatio > 1.7d) {
            waveform.offsetSourceX = 0.324f;
            waveform.offsetSourceY = 0.324f;
            centerImage.offsetSourceX = 0.324f;
            centerImage.offsetSourceY = 0.324f;
            waveform.anchorX = 0.5f;
            waveform.anchorY = 0.78f;
            centerImage.anchorX = 0.5f;
            centerImage.anchorY = 0.78f;
            // posArray.length / 2 is 5, matching offsetX and radiusArray. Icon 0 moves to x = 0.19
            // + 0.13 = 0.32, and its radius becomes 0.042 * 0.7 = 0.0294.
            float[] offsetX = new float[]{0.13f, 0.13f, 0.08f, -0.11f, -0.13f};
            for (int i = 0; i < posArray.length / 2; i++) {
                posArray[i * 2] = posArray[i * 2] + offsetX[i];
                radiusArray[i] = radiusArray[i] * 0.7f;
            }
        } else {
            waveform.offsetSourceX = 0.36f;
            waveform.offsetSourceY = 0.36f;
            centerImage.offsetSourceX = 0.36f;
            centerImage.offsetSourceY = 0.36f;
            waveform.anchorX = 0.5f;
            waveform.anchorY = 0.8f;
            centerImage.anchorX = 0.5f;
            centerImage.anchorY = 0.8f;
        }
        BlurredArtLayer[] icons = new BlurredArtLayer[5];
        for (int i = 0; i < 5; i++) {
            icons[i] = new BlurredArtLayer();
            icons[i].setBlurArt(false);
            icons[i].offsetX = 0.5f;
            icons[i].offsetY = 0.5f;
            icons[i].anchorX = posArray[i * 2];
            icons[i].anchorY = posArray[i * 2 + 1];
            icons[i].offsetSourceX = radiusArray[i];
            icons[i].offsetSourceY = radiusArray[i];
            icons[i].offsetXByShortSide = true;
            icons[i].offsetYByShortSide = true;
            icons[i].widthByShortSide = true;
            icons[i].heightByShortSide = true;
            icons[i].songId = "preset17_1";
            // Only the third argument varies, stepping 2, 4, 6, 8, 10 across the icons; the other
            // three arguments are shared.
            icons[i].setSizeSource(0.002f, 1.0f, i * 2 + 2, 12);
        }
        // Children are stored in insertion order, so the mask comes first and the icons last.
        root.children.add(mask);
        root.children.add(waveform);
        root.children.add(centerImage);
        for (int i = 0; i < 5; i++) {
            root.addChild(icons[i]);
        }
        GroupLayer group = new GroupLayer(AveePreset.PresetType.AveePreset_5.code, root);
        // The analyzer is handed out through the payload as well as through the mask.
        group.payload = spectrumAnalyzer;
        return group;
    }
}
