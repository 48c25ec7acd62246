/*
 * Registers one image and builds two waveform layers, a 7-band spectrum mask and a circular image
 * layer under one BlankTextureLayer. The result is returned in a GroupLayer tagged with this
 * preset's type code, with the analyzer as payload. The two waveforms differ only in horizontal
 * anchor (0.75 and 0.15) and in the order their gradient stops are added.
 */
package app.effect.preset;

import app.text2.TextHelper;
import avee.player.AveePreset;
import avee.player.Effect;
import app.render.effect.BlankTextureLayer;
import app.render.effect.GroupLayer;
import app.render.effect.LayoutNode;
import app.render.effect.MaskLayer;
import app.render.effect.WaveformLayer;
import app.draw.position.ColorGradient;
import app.draw.position.SpacedLinearPath;
import app.draw.position.SpectrumAnalyzer;
import app.draw.position.ZigzagStroke;

public class PhotoPreset extends Effect {

	@Override
	public GroupLayer buildEffect() {
		String folder = "preset_04/img_01.png";
		// Key "preset16_0" is reused by createCircleLayer further down, which runs after this
		// registration.
		AveePreset.NamedPath nvhaiRightA = new AveePreset.NamedPath("preset16_0",preset.name+folder);
		preset.layers.add(nvhaiRightA);
		preset.layersByName.put(nvhaiRightA.name,nvhaiRightA);

		BlankTextureLayer layer = new BlankTextureLayer();
		initMask(layer);
		MaskLayer maskLayer2 = new MaskLayer();
		SpectrumAnalyzer analyzer2 = new SpectrumAnalyzer();
		analyzer2.mode = 2;
		analyzer2.setBandCount(7);
		maskLayer2.maskSource = analyzer2;

		WaveformLayer waveformRenderer = new WaveformLayer();
		waveformRenderer.layout = new SpacedLinearPath();
		ZigzagStroke renderer2 = new ZigzagStroke();
		renderer2.scale = 0.5f;
		renderer2.segmentLength = 1f;
		renderer2.autoLength = true;
		waveformRenderer.primaryRenderer = renderer2;
		waveformRenderer.anchorX = 0.75f;
		waveformRenderer.anchorY = 0.9f;
		waveformRenderer.offsetSourceX = 0.5f;
		waveformRenderer.offsetSourceY = 1f;
		waveformRenderer.scale = 0.2f;
		waveformRenderer.phase = 0.01f;

		// Colours are placed at positions 0 through 0.4, and a closing stop of colour 0 at
		// position 0 ends the list. looping is switched on for this gradient.
		ColorGradient mapper = TextHelper.buildPairList(0,0f,0xff36e4ff,0f);
		mapper.addStop(0xff36e6b4,0.1f);
		mapper.addStop(0xfffdd122,0.2f);
		mapper.addStop(0xffff8a9f,0.3f);
		mapper.addStop(0xfffe3277,0.4f);
		mapper.addStop(0,0f);
 		mapper.looping = true;
		waveformRenderer.mapper = mapper;
		waveformRenderer.mapped = true;

		layer.children.add(waveformRenderer);

		WaveformLayer waveformRenderer2 = new WaveformLayer();
		waveformRenderer2.layout = new SpacedLinearPath();
		ZigzagStroke renderer3 = new ZigzagStroke();
		renderer3.scale = 0.5f;
		renderer3.segmentLength = 1f;
		renderer3.autoLength = true;
		waveformRenderer2.primaryRenderer = renderer3;
		waveformRenderer2.anchorX = 0.15f;
		waveformRenderer2.anchorY = 0.9f;
		waveformRenderer2.offsetSourceX = 0.5f;
		waveformRenderer2.offsetSourceY = 1f;
		waveformRenderer2.scale = 0.2f;
		waveformRenderer2.phase = 0.01f;

		// Puts the same colour at each position as the first gradient: 0xff36e4ff at 0 up to
		// 0xfffe3277 at 0.4. Only the order in which the stops are added is reversed.
		ColorGradient bot = TextHelper.buildPairList(0, 0f, 0xfffe3277, 0.4f);
		bot.addStop(0xffff8a9f, 0.3f);
		bot.addStop(0xfffdd122, 0.2f);
		bot.addStop(0xff36e6b4, 0.1f);
		bot.addStop(0xff36e4ff, 0f);
		bot.addStop(0, 0f);
		bot.looping = true;
		waveformRenderer2.mapper = bot;
		waveformRenderer2.mapped = true;

		layer.children.add(waveformRenderer2);

		LayoutNode nvhaiRightAWrap = createCircleLayer("preset16_0",0.5f,0.84f,0.462f,0.462f,0.0018f);
		// The mask is added after both waveforms and before the circle image. The circle then gets
		// a back reference to its parent layer.
		layer.children.add(maskLayer2);
		layer.children.add(nvhaiRightAWrap);
		nvhaiRightAWrap.renderer = layer;

		GroupLayer group = new GroupLayer(AveePreset.PresetType.AveePreset_4.code,layer);
		group.payload = analyzer2;
		return group;
	}
}
