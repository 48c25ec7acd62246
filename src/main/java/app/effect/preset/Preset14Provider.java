/*
 * Builds a layer tree for one visual preset. It registers a single image path in the preset's
 * layer list and name map, then places a mask, a waveform layer and an art layer under a blank
 * root, in that child order. The mask and the returned group share one spectrum analyzer, which is
 * stored as the group's payload. Default positions are set first, and two aspect-ratio branches
 * then overwrite them, so near-square and very wide canvases end up with their own anchors and
 * sizes.
 */
package app.effect.preset;

import app.draw.position.ColorGradient;
import app.draw.position.SpacedLinearPath;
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

public class Preset14Provider extends Effect {
    @Override
    public GroupLayer buildEffect() {

        // The name "preset14_0" is the key that main.songId looks up further down.
        AveePreset.NamedPath path = new AveePreset.NamedPath("preset14_0",
                TextHelper.appendTwoStrings(new StringBuilder(), preset.name, "preset_02/preset_02.png"));
        // The same path object goes into both the list and the name map, so iterating the layers
        // and looking one up by name both reach this one entry.
        preset.layers.add(path);
        preset.layersByName.put(path.name, path);

        BlankTextureLayer root = new BlankTextureLayer();
        initMask(root);

        MaskLayer mask = new MaskLayer();
        SpectrumAnalyzer wave2_source = new SpectrumAnalyzer();
        wave2_source.mode = 2;
        wave2_source.setBandCount(20);

        mask.maskSource = wave2_source;
        // Multiplying by 1.0f makes the division floating-point even if width and height are
        // integers; a 1080×1920 canvas gives 0.5625.
        float aspectRatio = preset.width / (preset.height * 1.0f);
        WaveformLayer wave2 = new WaveformLayer();
        wave2.layout = new SpacedLinearPath();
        ZigzagStroke bumpy = new ZigzagStroke();

        bumpy.scale = 0.75f;
        wave2.primaryRenderer = bumpy;
        // For 1080×1920 this is 0.78 + 0.05625 = 0.83625. Only canvases that match neither branch
        // below keep this value.
        float startY = 0.78f + 0.1f * preset.width / preset.height;
        wave2.anchorX = 0.46f;
        wave2.anchorY = startY;
        wave2.offsetSourceX = 0.598f;
        wave2.offsetSourceY = -0.65f;
        wave2.phase = 0.01f;
        wave2.scale = 0.5f;

        ColorGradient pairList = TextHelper.buildPairList(0x00000000, 0.5f, 0xff1a90e9, 0.0f);
        pairList.addStop(0xffff130d, 0.1f);
        pairList.addStop(0xff20abfb, 0.2f);
        pairList.addStop(0xffffda40, 0.3f);
        pairList.addStop(0xffff76c8, 0.4f);
        pairList.addStop(0x00000000, 0.6f);

        pairList.looping = true;


        wave2.mapper = pairList;
        wave2.mapped = true;

        BlurredArtLayer main = new BlurredArtLayer();
        main.setBlurArt(false);
        main.anchorX = 0.5f;
        main.anchorY = 0.77f;
        main.offsetX = 0.5f;
        main.offsetY = 0.5f;
        main.offsetSourceX = 0.47f;
        main.offsetSourceY = 0.47f;

        main.offsetXByShortSide = true;
        main.offsetYByShortSide = true;
        main.widthByShortSide = true;
        main.heightByShortSide = true;
        main.sizeSource = "$rms";
        main.sizeSourceScale = -0.0008f;
        main.songId = "preset14_0";

        // Ratios from 0.8 to 1.25 inclusive take this branch (1080×1080 gives 1.0). Ratios above
        // 1.7 take the second (1920×1080 gives about 1.78). Ratios between 1.25 and 1.7, or below
        // 0.8, keep the defaults set above.
        if (aspectRatio <= 1.25 && aspectRatio >= 0.8) { // 正方形
            wave2.offsetSourceX = 0.53819996f;
            wave2.offsetSourceY = -0.585f;
            main.offsetSourceX = 0.42299998f;
            main.offsetSourceY = 0.42299998f;
            wave2.anchorX = 0.47f;
            wave2.anchorY = 0.85f;
            main.anchorX = 0.5f;
            main.anchorY = 0.75f;
        } else if (aspectRatio > 1.7) {// 横图
            wave2.offsetSourceX = 0.329f;
            wave2.offsetSourceY = -0.329f;
            main.offsetSourceX = 0.47f;
            main.offsetSourceY = 0.47f;
            wave2.anchorX = 0.48f;
            wave2.anchorY = 0.79f;
            main.anchorX = 0.5f;
            main.anchorY = 0.67f;
        }

        root.children.add(mask);
        root.children.add(wave2);
        root.children.add(main);

        // The analyzer that feeds the mask is also returned through payload, so the caller gets
        // the same instance that drives the mask.
        GroupLayer ret = new GroupLayer(AveePreset.PresetType.AveePreset_2.code, root);
        ret.payload = wave2_source;
        return ret;
    }

}
