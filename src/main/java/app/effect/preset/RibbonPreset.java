/*
 * Builds a scene of three colored rings, each drawn as pairs of tinted layers around the screen
 * center, plus a spectrum mask and a blur pass, and returns it in a GroupLayer with the analyzer
 * as payload. One loop walks the colors from last to first. For each ring it turns the current,
 * shrinking diameter into an outer and an inner tint layer per half. It then hooks each offscreen
 * half into both the root and the blur. The mask and the blur are added only after all ring
 * layers.
 */
package app.effect.preset;

import avee.player.AveePreset;
import avee.player.Effect;
import app.render.effect.BlankTextureLayer;
import app.render.effect.BlurEffect;
import app.render.effect.GroupLayer;
import app.render.effect.MaskLayer;
import app.render.effect.OffscreenLayer;
import app.render.effect.TintLayer;
import app.draw.position.SpectrumAnalyzer;

public class RibbonPreset extends Effect {

    @Override
    public GroupLayer buildEffect() {
        BlankTextureLayer root = new BlankTextureLayer();
        //add mask
        initMask(root);


        //add spectrum
        MaskLayer mask = new MaskLayer();
        SpectrumAnalyzer spectrum = new SpectrumAnalyzer();
        spectrum.mode = 2;
        spectrum.setBandCount(78);
        mask.setMaskSource(spectrum);

        // Starting diameter for the outermost ring; it shrinks by angle[i] after each ring is
        // built.
        float diameter = 0.56159997f;
        float tempDiameter = diameter;
        BlurEffect blur = new BlurEffect();
        blur.composite = true;
        blur.tintColor = 0x3F000000;
        blur.offsetFlags = 4;
        blur.setOffset(0, 1.0f, 1.0f);

        int[] tintColors = new int[]{
                -11996,
                -58484,
                -13076481};

        // how much each ring shrinks the next one
        float[] angle = new float[]{
                0.12f,
                0.1f,
                0.12f};

        // ring band widths
        float[] tmpAngle = new float[]{
                0.0125f,
                0.0425f,
                0.0125f};

        // Scales both tables before use: the shrink steps become 0.2376, 0.198 and 0.2376, and the
        // band widths become 0.02925, 0.09945 and 0.02925.
        for (int i = 0; i < tmpAngle.length; i++) {
            angle[i] = angle[i]*1.98f;
            tmpAngle[i] = tmpAngle[i]*2.34f;
        }

        // Runs from the last color to the first, so the widest ring uses tintColors[2] and the
        // smallest uses tintColors[0]. This order is also the order in which the layers reach
        // root.
        for (int i = tintColors.length - 1; i >= 0; i--) {
            // The innermost ring is enlarged by 1.4: after two shrinks the diameter is about
            // 0.126, so it draws at about 0.176.
            if (i == 0) {
                tempDiameter = diameter * 1.4f;
            } else {
                tempDiameter = diameter;
            }
            float velocity = 0.0035f;
            // The middle ring gets a slightly larger size response than the other two.
            if (i == 1) {
                velocity = 0.0042000003f;
            }

            // Outer edge of the band. For i = 2 it is 0.5616 + 0.02925 ≈ 0.591; for i = 1 it is
            // about 0.324 + 0.0995 ≈ 0.423.
            float outerDiameter = tempDiameter + tmpAngle[i];

            TintLayer tintLayer1 = new TintLayer();
            tintLayer1.tintColor = tintColors[i];
            tintLayer1.sampleCount = 3;
            tintLayer1.widthByShortSide = true;
            tintLayer1.heightByShortSide = true;
            tintLayer1.anchorX = 0.5f;
            tintLayer1.anchorY = 0.5f;
            tintLayer1.offsetFlags = 4;
            tintLayer1.offsetSourceX = outerDiameter;
            tintLayer1.offsetSourceY = outerDiameter;
            tintLayer1.fullAlpha = true;
            tintLayer1.useTintOnly = true;
            // All four tint layers of one ring share one size response at source position i + 1,
            // with the last argument 5 (the color count plus two).
            tintLayer1.setSizeSource(velocity, 1.0f, i + 1, tintColors.length + 2);

            TintLayer tintLayer2 = new TintLayer();
            tintLayer2.tintColor = tintColors[i];
            tintLayer2.sampleCount = 3;
            tintLayer2.widthByShortSide = true;
            tintLayer2.heightByShortSide = true;
            tintLayer2.anchorX = 0.5f;
            tintLayer2.anchorY = 0.5f;
            // The inner edge uses offsetFlags 5 and tempDiameter, while the outer edge uses flag 4
            // and outerDiameter; together they bound the ring band.
            tintLayer2.offsetFlags = 5;
            tintLayer2.offsetSourceX = tempDiameter;
            tintLayer2.offsetSourceY = tempDiameter;
            tintLayer2.fullAlpha = true;
            tintLayer2.useTintOnly = true;
            tintLayer2.setSizeSource(velocity, 1.0f, i + 1, tintColors.length + 2);

            OffscreenLayer layer1 = new OffscreenLayer();
            layer1.widthByShortSide = true;
            layer1.heightByShortSide = true;
            layer1.anchorX = 0.5f;
            layer1.anchorY = 0.5f;
            layer1.offsetFlags = 4;
            layer1.addChild(tintLayer1);
            layer1.addChild(tintLayer2);

            // Each offscreen half is attached to root and to blur alike.
            root.addChild(layer1);
            blur.addChild(layer1);



            // The second half repeats the first with negated Y sources, mirroring it vertically.
            TintLayer tintLayer11 = new TintLayer();
            tintLayer11.tintColor = tintColors[i];
            tintLayer11.sampleCount = 3;
            tintLayer11.widthByShortSide = true;
            tintLayer11.heightByShortSide = true;
            tintLayer11.anchorX = 0.5f;
            tintLayer11.anchorY = 0.5f;
            tintLayer11.offsetFlags = 4;
            tintLayer11.offsetSourceX = outerDiameter;
            tintLayer11.offsetSourceY = -outerDiameter;
            tintLayer11.fullAlpha = true;
            tintLayer11.useTintOnly = true;
            tintLayer11.setSizeSource(velocity, 1.0f, i + 1, tintColors.length + 2);

            TintLayer tintLayer22 = new TintLayer();
            tintLayer22.tintColor = tintColors[i];
            tintLayer22.sampleCount = 3;
            tintLayer22.widthByShortSide = true;
            tintLayer22.heightByShortSide = true;
            tintLayer22.anchorX = 0.5f;
            tintLayer22.anchorY = 0.5f;
            tintLayer22.offsetFlags = 5;
            tintLayer22.offsetSourceX = tempDiameter;
            tintLayer22.offsetSourceY = -tempDiameter;
            tintLayer22.fullAlpha = true;
            tintLayer22.useTintOnly = true;
            tintLayer22.setSizeSource(velocity, 1.0f, i + 1, tintColors.length + 2);

            OffscreenLayer layer2 = new OffscreenLayer();
            layer2.widthByShortSide = true;
            layer2.heightByShortSide = true;
            layer2.anchorX = 0.5f;
            layer2.anchorY = 0.5f;
            layer2.offsetFlags = 4;
            layer2.addChild(tintLayer11);
            layer2.addChild(tintLayer22);

            root.addChild(layer2);
            blur.addChild(layer2);

            // This must stay last in the loop body, so the next, smaller ring sees the reduced
            // diameter.
            diameter = diameter - angle[i];
        }

        root.addChild(mask)
                .addChild(blur);


        GroupLayer pack = new GroupLayer(AveePreset.PresetType.AveePreset_9.code, root);
        pack.payload = spectrum;
        return pack;
    }
}
