/*
 * Builds the layer tree for a preset with one image layer, a 21-band spectrum mask and two
 * bar-style waveform rows under a blank base layer. The image's size follows "$rms", and both bar
 * rows are coloured through a three-stop gradient. When aspectCategory() exceeds 1, the image and
 * both rows move up and shrink by 0.7. The returned GroupLayer carries the mask's SpectrumAnalyzer
 * as its payload.
 */
package app.effect.preset;

import java.util.Locale;

import avee.player.Effect;
import avee.player.AveePreset;
import app.render.effect.BlankTextureLayer;
import app.render.effect.BlurredArtLayer;
import app.render.effect.GroupLayer;
import app.render.effect.MaskLayer;
import app.render.effect.WaveformLayer;
import app.draw.position.BarRenderer;
import app.draw.position.ColorGradient;
import app.draw.position.SpacedLinearPath;
import app.draw.position.SpectrumAnalyzer;
import app.text2.TextHelper;

public class Preset40Provider extends Effect
{
    public Preset40Provider()
    {
    }

    @Override
    public GroupLayer buildEffect()
    {
        String title[] = new String[1];
        for (int i = 0; i < title.length; i++)
        {
            // With the single iteration, i = 0, so the name is "preset-400" and the image is
            // "preset_40/pic0.png"; this name is later set as the layer's songId.
            title[i] = String.format(Locale.CHINA, "preset-40%d", i);
            AveePreset.NamedPath path = new AveePreset.NamedPath(
                    title[i],
                    TextHelper.appendTwoStrings(new StringBuilder(), preset.name, String.format(Locale.CHINA, "preset_40/pic%d.png", i)));
            preset.layers.add(path);
            preset.layersByName.put(path.name, path);
        }
        BlankTextureLayer baseLayer = new BlankTextureLayer();
        initMask(baseLayer);

        float ypos = 0.75f;
        float size = 0.7f;

        // The wider categories raise the image from 0.75 to 0.5 and shrink it from 0.7 to 0.49.
        if (aspectCategory() > 1)
        {
            ypos = 0.75f - 0.25f;
            size = 0.7f * 0.7f;
        }

        MaskLayer maskLayer = new MaskLayer();
        SpectrumAnalyzer specn = new SpectrumAnalyzer();
        specn.mode = 2;
        specn.setBandCount(21);
        maskLayer.maskSource = specn;
        baseLayer.children.add(maskLayer);

        BlurredArtLayer l = new BlurredArtLayer();
        l.setBlurArt(false);

        // Size is taken from the "$rms" source scaled by a small negative factor.
        l.sizeSource = "$rms";
        l.sizeSourceScale = -0.003f;

        l.anchorX = 0.5f;
        l.anchorY = ypos;
        l.offsetX = 0.5f;
        l.offsetY = 0.5f;

        l.offsetSourceX = size;
        l.offsetSourceY = size;
        l.offsetXByShortSide = false;
        l.offsetYByShortSide = false;
        l.widthByShortSide = false;
        l.heightByShortSide = false;
        l.songId = title[0];
        l.offsetFlags = 4;
        baseLayer.children.add(l);

        float WI = 1.2f;
        // Two bars rows. The opposite signs of offsetSourceY give the two rows opposite orientation.
        float y[] = new float[]{0.7f, 0.78f};
        float yy[] = new float[]{1, -1};

        // The rows move up to 0.45 and 0.53, keeping their 0.08 gap, while heights and the width
        // of 1.2 are scaled to 0.84.
        if (aspectCategory() > 1)
        {
            y[0] = 0.45f;
            y[1] = 0.53f;
            yy[0] *= 0.7f;
            yy[1] *= 0.7f;
            WI *= 0.7f;
        }
        for (int i = 0; i < y.length; i++)
        {
            WaveformLayer w = new WaveformLayer();
            w.layout = new SpacedLinearPath();

            BarRenderer br = new BarRenderer();
            br.amplitude2 = 50f;
            br.limit2 = 16;
            br.scale = 0.75f;
            br.segmentLength = 10;

            w.primaryRenderer = br;
            // Each row builds its own gradient with stops at 0, 0.5 and 1, so the two rows share
            // no mapper object.
            ColorGradient cm = TextHelper.buildPairList
                    (
                            0xff95e400, 0,
                            0xff00b5f3, 0.5f
                    );
            cm.addStop(0xfff22245, 1);

            w.mapper = cm;
            w.mapped = true;

            // Both rows share the same horizontal anchor and differ only in y and in the sign of
            // offsetSourceY.
            w.anchorX = 0.472f;
            w.anchorY = y[i];
            w.offsetSourceX = WI;
            w.offsetSourceY = yy[i];

            w.phase = 0.05f;
            w.scale = 2f;

            w.offsetFlags = 4;
            baseLayer.children.add(w);

        }

        GroupLayer rv = new GroupLayer(AveePreset.PresetType.AveePreset_40.code, baseLayer);
        rv.payload = specn;
        return rv;
    }
}
