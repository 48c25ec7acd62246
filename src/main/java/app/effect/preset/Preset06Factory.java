/*
 * Builds a visualizer preset from a straight spaced zigzag waveform and a row of four icons below
 * it, over a 33-band spectrum mask. The four image paths are registered on the preset first, and
 * each icon refers to its image by the same name through songId. Waveform size, icon spacing, icon
 * size and vertical step start from portrait defaults and are replaced for near-square and wide
 * ratios. Per-icon code then derives anchors from these values and the preset dimensions before
 * all layers go under a blank root wrapped in a group with the analyzer as payload.
 */
package app.effect.preset;

import app.draw.position.SpacedLinearPath;
import app.draw.position.SpectrumAnalyzer;
import app.draw.position.ZigzagStroke;
import app.render.effect.BlankTextureLayer;
import app.render.effect.BlurredArtLayer;
import app.render.effect.GroupLayer;
import app.render.effect.MaskLayer;
import app.render.effect.WaveformLayer;
import avee.player.AveePreset;
import avee.player.Effect;

import java.util.Locale;

/**
 * 预设 06：线形频谱波形与其下方一排四个随频段缩放的图标。
 */
public class Preset06Factory extends Effect {

    @Override
    public GroupLayer buildEffect() {
        // The length of this array sets both the number of registered images and the number of
        // icons. Name i maps to file i + 1, so "preset18_0" loads preset_06/preset_01.png.
        String[] layerNames = new String[]{"preset18_0", "preset18_1", "preset18_2", "preset18_3"};
        for (int i = 0; i < layerNames.length; i++) {
            AveePreset target = preset;
            AveePreset.NamedPath image = new AveePreset.NamedPath(layerNames[i],
                    preset.name + String.format(Locale.CHINA, "preset_06/preset_0%d.png", i + 1));
            target.layers.add(image);
            target.layersByName.put(image.name, image);
        }
        Effect effect = this;
        BlankTextureLayer root = new BlankTextureLayer();
        effect.initMask(root);
        float ratio = this.preset.width / (this.preset.height * 1.0f);
        MaskLayer mask = new MaskLayer();
        SpectrumAnalyzer spectrumAnalyzer = new SpectrumAnalyzer();
        spectrumAnalyzer.mode = 2;
        spectrumAnalyzer.setBandCount(33);
        mask.maskSource = spectrumAnalyzer;
        // Landscape gets 0.76 and anything else 0.79; aspectCategory() 4 lifts it by 0.02, for
        // example 0.76 to 0.74.
        float waveAnchorY = this.preset.width > this.preset.height ? 0.76f : 0.79f;
        if (aspectCategory() == 4) {
            waveAnchorY = (float) (((double) waveAnchorY) - 0.02d);
        }
        WaveformLayer waveform = new WaveformLayer();
        waveform.layout = new SpacedLinearPath();
        ZigzagStroke stroke = new ZigzagStroke();
        stroke.scale = 0.75f;
        waveform.primaryRenderer = stroke;
        waveform.anchorX = 0.5f;
        waveform.anchorY = waveAnchorY;
        waveform.offsetSourceX = 0.6962f;
        waveform.offsetSourceY = 0.4f;
        waveform.phase = 0.01f;
        waveform.setRange(-65376, -26112);
        // These defaults stay in effect for ratios below 0.8 and from above 1.25 up to 1.7.
        float startAnchorX = 0.25f;
        float itemSpacing = 0.17405f;
        float iconSize = 0.2f;
        float startAnchorY = 0.812f;
        AveePreset current;
        float iconYStep = 0.075f;
        // 按画面宽高比调整布局：近似方形与宽屏
        if (((double) ratio) <= 1.25d && ((double) ratio) >= 0.8d) {
            waveform.offsetSourceX = 0.55696005f;
            waveform.offsetSourceY = 0.32000002f;
            startAnchorX = 0.3f;
            itemSpacing = 0.13924001f;
            iconSize = 0.16000001f;
            iconYStep = 0.060000002f;
        } else if (((double) ratio) > 1.7d) {
            waveform.offsetSourceX = 0.34f;
            waveform.offsetSourceY = 0.34f;
            startAnchorX = 0.385f;
            itemSpacing = 0.08f;
            iconSize = 0.15f;
            startAnchorY = 0.845f;
            iconYStep = 0.05f;
        }
        BlurredArtLayer[] blurredArtLayers = new BlurredArtLayer[layerNames.length];
        for (int i = 0; i < blurredArtLayers.length; i++) {
            blurredArtLayers[i] = new BlurredArtLayer();
            blurredArtLayers[i].setBlurArt(false);
            blurredArtLayers[i].offsetX = 0.5f;
            blurredArtLayers[i].offsetY = 0.5f;
            BlurredArtLayer icon = blurredArtLayers[i];
            // Any landscape frame resets startAnchorY to 0.75, and every ratio above 1.7 is
            // landscape, so the 0.845 set in the wide branch is replaced.
            if (this.preset.width > this.preset.height) {
                startAnchorY = 0.75f;
            }
            current = this.preset;
            // The vertical step grows with the ratio: at 1920x1080, 0.75 + 0.05 * 1.778 gives
            // about 0.839.
            icon.anchorY = startAnchorY + ((iconYStep * current.width) / current.height);
            // In the wide layout the icons fall at x = 0.385, 0.465, 0.545 and 0.625.
            blurredArtLayers[i].anchorX = (i * itemSpacing) + startAnchorX;
            blurredArtLayers[i].offsetSourceX = iconSize;
            blurredArtLayers[i].offsetSourceY = iconSize;
            blurredArtLayers[i].offsetXByShortSide = true;
            blurredArtLayers[i].offsetYByShortSide = true;
            blurredArtLayers[i].widthByShortSide = true;
            blurredArtLayers[i].heightByShortSide = true;
            blurredArtLayers[i].songId = layerNames[i];
            // The third argument runs 2 to 5 across the icons, so each icon gets its own value.
            blurredArtLayers[i].setSizeSource(-0.0003f, 0.8f, i + 2, 15);
        }
        root.children.add(mask);
        root.children.add(waveform);
        for (int i = 0; i < blurredArtLayers.length; i++) {
            root.addChild(blurredArtLayers[i]);
        }
        GroupLayer group = new GroupLayer(AveePreset.PresetType.AveePreset_6.code, root);
        group.payload = spectrumAnalyzer;
        return group;
    }
}
