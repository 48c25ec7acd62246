/*
 * Builds a layer tree of five colored bars. Each bar is an offscreen surface holding two tinted
 * layers. The bar surfaces go onto a blank canvas and also into a blur layer, followed by a
 * spectrum-analyzer mask. Each bar's size comes from a running total of scaled offsets, so bars
 * are laid out in order. The result is a group tagged with this preset's type code, with the
 * analyzer as its payload.
 */
package app.effect.preset;

import avee.player.AveePreset.PresetType;
import avee.player.Effect;
import app.render.effect.BlankTextureLayer;
import app.render.effect.BlurEffect;
import app.render.effect.GroupLayer;
import app.render.effect.MaskLayer;
import app.render.effect.OffscreenLayer;
import app.render.effect.TintLayer;
import app.draw.position.SpectrumAnalyzer;

public class ColorBarPreset extends Effect {

	@Override
	public GroupLayer buildEffect() {
		BlankTextureLayer canvas = new BlankTextureLayer();
		initMask(canvas);

		// mask
		MaskLayer mask = new MaskLayer();
		{
			SpectrumAnalyzer clt = new SpectrumAnalyzer();
			clt.mode = 2;
			clt.setBandCount(78);
			mask.maskSource = clt;
		}

		float size = 0.030240001f;
		float[] sizes   = { 0.0125f, 0.01f, 0.045f, 0.01f, 0.045f };
		float[] offsets = { 0.055f, 0.055f, 0.0775f, 0.055f, 0.055f };
		int[] colors    = { 0xfffa6400, 0xff1df81e, 0xfffb46fb, 0xffecf836, 0xff1dfbf2 };
		// Both arrays are scaled in place before the bar loop reads them. For example, sizes[0]
		// becomes 0.0125 * 2.16 = 0.027 and offsets[0] becomes 0.055 * 1.98 = 0.1089.
		for (int i = 0; i < sizes.length; i++) {
			sizes[i] *= 2.16f;
			offsets[i] *= 1.98f;
		}
		BlurEffect blur = new BlurEffect();
		blur.composite = true;
		blur.tintColor = 0x3F000000;
		blur.offsetFlags = 4;
		blur.setOffset(0, 1, 1);
		for (int i = 0; i < sizes.length; i++) {
			float d = 0.0035f;
			// Only the bars at indices 2 and 4 get the larger first size-source argument.
			if (i == 2 || i == 4) {
				d = 0.0042000003f;
			}
			TintLayer t1 = new TintLayer();
			t1.tintColor = colors[i];
			t1.sampleCount = 6;
			t1.widthByShortSide = true;
			t1.heightByShortSide = true;
			t1.anchorX = 0.5f;
			t1.anchorY = 0.5f;
			t1.offsetFlags = 3;
			// t1's box is the running size plus this bar's own extra size. For bar 0 that is
			// 0.03024 + 0.027 = 0.05724, while t2 keeps the bare 0.03024.
			t1.offsetSourceX = size + sizes[i];
			t1.offsetSourceY = size + sizes[i];
			t1.fullAlpha = true;
			// The third argument runs 1 to 5 across the bars, and t2 below gets the same value.
			t1.setSizeSource(d, 1, i + 1, 6);

			TintLayer t2 = new TintLayer();
			t2.tintColor = colors[i];
			t2.sampleCount = 6;
			t2.widthByShortSide = true;
			t2.heightByShortSide = true;
			t2.anchorX = 0.5f;
			t2.anchorY = 0.5f;
			t2.offsetFlags = 5;
			t2.offsetSourceX = size;
			t2.offsetSourceY = size;
			t2.fullAlpha = true;
			t2.setSizeSource(d, 1, i + 1, 6);

			OffscreenLayer surface = new OffscreenLayer();
			surface.widthByShortSide = true;
			surface.heightByShortSide = true;
			surface.anchorX = 0.5f;
			surface.anchorY = 0.5f;
			surface.offsetFlags = 4;

			surface.children.add(t1);
			surface.children.add(t2);

			canvas.children.add(surface);
			// The same surface object goes into both the canvas and the blur's child list.
			blur.children.add(surface);
			// The running size advances only after the bar is built, so bar i uses the start value
			// plus the first i offsets. For example, bar 1 uses 0.03024 + 0.1089 = 0.13914.
			size += offsets[i];
		}

		canvas.children.add(mask);
		canvas.children.add(blur);

		GroupLayer group = new GroupLayer(PresetType.AveePreset_10.code, canvas);
		group.payload = mask.maskSource;
		return group;
	}
}
