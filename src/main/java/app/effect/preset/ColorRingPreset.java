/*
 * Builds a canvas with a 48-band spectrum-analyzer mask and one waveform layer. The waveform
 * follows a spaced linear path and is drawn with a zigzag stroke. Its colors range between two
 * fixed colors, and it is placed at the canvas center with its bottom as the anchor. The group
 * returned is tagged with this preset's type code and carries the analyzer as its payload.
 */
package app.effect.preset;

import avee.player.AveePreset.PresetType;
import avee.player.Effect;
import app.render.effect.BlankTextureLayer;
import app.render.effect.GroupLayer;
import app.render.effect.MaskLayer;
import app.render.effect.WaveformLayer;
import app.draw.position.SpacedLinearPath;
import app.draw.position.SpectrumAnalyzer;
import app.draw.position.ZigzagStroke;

public class ColorRingPreset extends Effect {

	@Override
	public GroupLayer buildEffect() {
		BlankTextureLayer canvas = new BlankTextureLayer();
		initMask(canvas);

		// mask
		MaskLayer mask = new MaskLayer();
		{
			SpectrumAnalyzer clt = new SpectrumAnalyzer();
			clt.mode = 2;
			clt.setBandCount(48);
			mask.maskSource = clt;
		}
		// spectrum
		WaveformLayer wave = new WaveformLayer();
		wave.layout = new SpacedLinearPath();
		ZigzagStroke material = new ZigzagStroke();
		material.scale = 0.8f;
		// The zigzag segment length of 5 and spacing of 10 are in the stroke's own units.
		material.segmentLength = 5;
		material.spacing = 10;
		wave.primaryRenderer = material;
		// The range runs from a light blue to a pink, both fully opaque.
		wave.setRange(0xff7eb1ff, 0xffff568f);
		// Both short-side pivot flags are off.
		wave.offsetXByShortSide = false;
		wave.offsetYByShortSide = false;
		wave.anchorX = 0.5f;
		// A bottom anchor is paired with a negative offsetSourceY below. Change the two together.
		wave.anchorY = 0f;
		wave.offsetX = 0.5f;
		wave.offsetY = 0.5f;
		// The "* 1" factors leave the values at 1.2, -1 and 0.5.
		wave.offsetSourceX = 1.2f * 1;
		wave.offsetSourceY = -1f * 1;
		wave.phase = 1f / 100f;
		wave.scale = 0.5f * 1;

		canvas.children.add(mask);
		canvas.children.add(wave);

		GroupLayer group = new GroupLayer(PresetType.AveePreset_11.code, canvas);
		// The analyzer set in the mask block is handed out as the group's payload.
		group.payload = mask.maskSource;
		return group;
	}

}
