/*
 * Builds preset 15 as a group layer: a 600-band spectrum feeds a mask layer, and a circular bar
 * ring surrounds a centred art image. Both pieces shrink when the canvas is near square. The image
 * path is registered under "preset_15" first, the same string the art layer uses as its songId and
 * the group uses as its tag.
 */
package app.effect.preset;

import app.draw.position.CirclePath;
import app.draw.position.ColorGradient;
import app.draw.position.SideStroke;
import app.draw.position.SpectrumAnalyzer;
import app.render.effect.BarRenderer;
import app.render.effect.BlankTextureLayer;
import app.render.effect.BlurredArtLayer;
import app.render.effect.GroupLayer;
import app.render.effect.MaskLayer;
import app.text2.TextHelper;
import avee.player.AveePreset;
import avee.player.Effect;

public class Preset15Provider extends Effect
{
    @Override
    public GroupLayer buildEffect()
    {
    	// The entry goes into the ordered layers list and is keyed by its name in layersByName
    	// before any layer refers to that name.
    	AveePreset.NamedPath namedPath = new AveePreset.NamedPath(
				"preset_15", preset.name + "preset_15/preset_1.png"
		);
    	preset.layers.add(namedPath);
    	preset.layersByName.put(namedPath.name, namedPath);

        BlankTextureLayer out = new BlankTextureLayer();

        initMask(out);

        MaskLayer maskLayer = new MaskLayer();
        SpectrumAnalyzer maskSpectrum = new SpectrumAnalyzer();
        maskSpectrum.mode = 2;
        maskSpectrum.setBandCount(600);
        maskLayer.maskSource = maskSpectrum;

        // barSize sizes the image and boxSize sizes the ring. The ratio is computed in float:
        // 1920x1080 gives about 1.78 and keeps these defaults, while 1080x1080 gives 1.0 and
        // switches to the smaller pair. A zero height yields Infinity or NaN, and both fail the
        // range test, so the defaults stay.
        float barSize = 0.51944447f;
        float boxSize = 0.45f;
        // near-square canvas
        if( ((preset.width * 1.0f )/(preset.height* 1.0f)) <= 1.25 && ((preset.width * 1.0f )/(preset.height * 1.0f)) >= 0.8 )
        {
            boxSize = 0.35999998f;
            barSize = 0.41555557f;
        }

        BlurredArtLayer img = new BlurredArtLayer();
        img.setBlurArt(false);
        img.centered = true;
        img.anchorX = 0.5f;
        img.anchorY = 0.5f;
        img.offsetX = 0.5f;
        img.offsetY = 0.5f;
        img.offsetSourceX = barSize;
        img.offsetSourceY = barSize;
        img.offsetXByShortSide = true;
        img.offsetYByShortSide = true;
        img.widthByShortSide = true;
        img.heightByShortSide = true;
        img.songId = "preset_15";
        img.offsetFlags = 4;
        img.setSizeSource(0.05f, 1, 5,60);

        BarRenderer circle = new BarRenderer();
        circle.pointCalculator = new CirclePath();
        SideStroke ring = new SideStroke();
        ring.sideType = SideStroke.SideType.SIDE_TYPE_A;
        circle.primaryDrawer = ring;
        circle.anchorX = 0.5f;
        circle.anchorY = 0.5f;
        circle.offsetSourceX = boxSize;
        circle.offsetSourceY = boxSize;
        circle.offset = 0.08f;
        circle.scale = 10;
        circle.smoothing = 0.2f;
        // The arguments pair the first colour with position 0 and the second with 0.375. The two
        // addStop calls put the first colour back at 0.875 and 1.
        ColorGradient gradient = TextHelper.buildPairList(0xffff0bbe, 0,0xfffaf21a, 0.375f);
        gradient.addStop(0xffff0bbe,0.875f);
        gradient.addStop((0xffff0bbe),1f);
        circle.colorProvider = gradient;
        circle.animated = true;
        circle.setSizeSource(0.02f, 1, 5,60);

        // Same near-square test as above. The size sources are set a second time at half their
        // first values: image 0.05 to 0.025, ring 0.02 to 0.01.
        if( ((preset.width * 1.0f )/(preset.height* 1.0f)) <= 1.25 && ((preset.width * 1.0f )/(preset.height* 1.0f)) >= 0.8 )
        {
            img.setSizeSource(0.025f, 1, 5, 60);
            circle.setSizeSource(0.01f, 1, 5,60);
        }

        out.children.add(maskLayer);
        out.children.add(circle);
        out.children.add(img);

        GroupLayer grp = new GroupLayer(AveePreset.PresetType.AveePreset_15.code, out);
        grp.payload = maskSpectrum;
        grp.tag = "preset_15";

        return grp;
    }
}
