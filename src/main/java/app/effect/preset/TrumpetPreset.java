/*
 * Registers four images and picks circle heights and an audio gate from the screen aspect ratio.
 * It then assembles a 180-band spectrum mask, two circular images, two audio-gated top images and
 * six waveform strokes under one BlankTextureLayer. Left and right items sit symmetrically about x
 * = 0.5 (0.183/0.817 and 0.21/0.79). The analyzer is also the returned group's payload.
 */
package app.effect.preset;

import avee.player.AveePreset;
import avee.player.Effect;
import app.render.effect.AudioGatedLayer;
import app.render.effect.BlankTextureLayer;
import app.render.effect.GroupLayer;
import app.render.effect.LayoutNode;
import app.render.effect.MaskLayer;
import app.render.effect.WaveformLayer;
import app.draw.position.SpacedLinearPath;
import app.draw.position.SpectrumAnalyzer;
import app.draw.position.ZigzagStroke;

public class TrumpetPreset extends Effect {
	@Override
	public GroupLayer buildEffect() {
		String folder = "preset_23/";
		// Each image goes into both the list and the name map before the createCircleLayer and
		// createLayer calls below, which use the same keys.
		AveePreset.NamedPath guitarLeft = new AveePreset.NamedPath("trumpet_left",preset.name+folder + "preset_02.png");
		preset.layers.add(guitarLeft);
		preset.layersByName.put(guitarLeft.name,guitarLeft);
		AveePreset.NamedPath guitar2Left = new AveePreset.NamedPath("trumpet_top_left",preset.name+folder + "preset_01.png");
		preset.layers.add(guitar2Left);
		preset.layersByName.put(guitar2Left.name,guitar2Left);
		AveePreset.NamedPath guitarRight = new AveePreset.NamedPath("trumpet_right",preset.name+folder + "preset_04.png");
		preset.layers.add(guitarRight);
		preset.layersByName.put(guitarRight.name,guitarRight);
		AveePreset.NamedPath guitar2Right = new AveePreset.NamedPath("trumpet_top_right",preset.name+folder + "preset_03.png");
		preset.layers.add(guitar2Right);
		preset.layersByName.put(guitar2Right.name,guitar2Right);

		// Width over height. 1080x1920 gives 0.5625 and 1.5 also lands in the last branch, while
		// 1920x1080 gives about 1.78 and takes the middle one.
		float screenRatio = preset.width*1f/preset.height;
		BlankTextureLayer layer = new BlankTextureLayer();
		initMask(layer);
		MaskLayer maskLayer2 = new MaskLayer();
		SpectrumAnalyzer analyzer2 =new SpectrumAnalyzer();
		analyzer2.mode = 2;
		analyzer2.setBandCount(180);
		maskLayer2.maskSource = analyzer2;

		float circleR;float circleY;float gate; float circleY2;
		// circleR is 0.33 in every branch, so only the two heights and the gate vary. The
		// near-square branch uses gate 8, the others 0.13.
		if(screenRatio<=1.25 && screenRatio>=0.8) {
			// near-square screens
			circleR = 0.33f;
			circleY2 = 0.86f;
			circleY = 0.815f;
			gate = 8;
		}else if(screenRatio> 1.7) {
			circleR = 0.33f;
			circleY2 = 0.68f;
			circleY = 0.66f;
			gate = 0.13f;
		}else{
			circleR = 0.33f;
			circleY2 = 0.925f;
			circleY = 0.9f;
			gate = 0.13f;
		}

		LayoutNode leftLayer = createCircleLayer("trumpet_left",0.183f,circleY2,circleR,circleR,0.001f);
		LayoutNode rightLayer = createCircleLayer("trumpet_right",0.817f,circleY2,circleR,circleR,0.001f);
		// createLayer returns an AudioGatedLayer, so its size source and lastGate can be set
		// before it is held as a plain LayoutNode for insertion.
		AudioGatedLayer left2Layer = createLayer( "trumpet_top_left",0.21f,circleY,0.18f,0.18f,0.001f);
		left2Layer.setSizeSource(0.5f,1.f,3,5);
		// Both top images use the same branch-chosen gate.
		left2Layer.lastGate = gate;
		LayoutNode left2LayerWrap = left2Layer;
		AudioGatedLayer right2Layer = createLayer("trumpet_top_right",0.79f,circleY,0.18f,0.18f,0.001f);
		right2Layer.setSizeSource(0.5f,1.f,3,5);
		right2Layer.lastGate = gate;
		LayoutNode right2LayerWrap = right2Layer;

		// The six stroke layers come in pairs that match in every field except the sign of offsetSourceY.
		// The pairs differ in |offsetSourceY| (0.1, 0.4, 0.6) and in colours.
		WaveformLayer templateL1 = new WaveformLayer();
		templateL1.layout = new SpacedLinearPath();
		ZigzagStroke renderer1 = new ZigzagStroke();
		renderer1.scale = 0.6f;
		templateL1.primaryRenderer = renderer1;
		templateL1.anchorX = 0.5f;
		templateL1.anchorY = 0.9f;
		templateL1.offsetXByShortSide = false;
		templateL1.offsetYByShortSide = false;
		templateL1.offsetX = 0.52f;
		templateL1.offsetY = 0.5f;
		templateL1.offsetSourceX  = 1f;
		templateL1.offsetSourceY  = 0.1f;
		templateL1.phase = 0.02f;
		// The first pair uses opaque white at both ends of its range.
		templateL1.setRange(0xffffffff, 0xffffffff);
		templateL1.setSizeSource(0.5f,1.f,2,5);

		WaveformLayer templateL1_2 = new WaveformLayer();
		templateL1_2.layout = new SpacedLinearPath();
		ZigzagStroke renderer1_2 = new ZigzagStroke();
		renderer1_2.scale = 0.6f;
		templateL1_2.primaryRenderer = renderer1_2;
		templateL1_2.anchorX = 0.5f;
		templateL1_2.anchorY = 0.9f;
		templateL1_2.offsetXByShortSide = false;
		templateL1_2.offsetYByShortSide = false;
		templateL1_2.offsetX = 0.52f;
		templateL1_2.offsetY = 0.5f;
		templateL1_2.offsetSourceX  = 1f;
		templateL1_2.offsetSourceY  = -0.1f;
		templateL1_2.phase = 0.02f;
		templateL1_2.setRange(0xffffffff, 0xffffffff);
		templateL1_2.setSizeSource(0.5f,1.f,2,5);

		WaveformLayer templateL2 = new WaveformLayer();
		templateL2.layout = new SpacedLinearPath();
		ZigzagStroke renderer2 = new ZigzagStroke();
		renderer2.scale = 0.6f;
		templateL2.primaryRenderer = renderer2;
		templateL2.anchorX = 0.5f;
		templateL2.anchorY = 0.9f;
		templateL2.offsetXByShortSide = false;
		templateL2.offsetYByShortSide = false;
		templateL2.offsetX = 0.52f;
		templateL2.offsetY = 0.5f;
		templateL2.offsetSourceX  = 1f;
		templateL2.offsetSourceY  = 0.4f;
		templateL2.phase = 0.02f;
		// The second pair spans two opaque colours. The third pair reuses these RGB values with
		// alpha 0x8f instead of 0xff.
		templateL2.setRange(0xff85ffbc, 0xfffffa7d);
		templateL2.setSizeSource(0.5f,1.f,2,5);

		WaveformLayer templateL2_2 = new WaveformLayer();
		templateL2_2.layout = new SpacedLinearPath();
		ZigzagStroke renderer2_2 = new ZigzagStroke();
		renderer2_2.scale = 0.6f;
		templateL2_2.primaryRenderer = renderer2_2;
		templateL2_2.anchorX = 0.5f;
		templateL2_2.anchorY = 0.9f;
		templateL2_2.offsetXByShortSide = false;
		templateL2_2.offsetYByShortSide = false;
		templateL2_2.offsetX = 0.52f;
		templateL2_2.offsetY = 0.5f;
		templateL2_2.offsetSourceX  = 1f;
		templateL2_2.offsetSourceY  = -0.4f;
		templateL2_2.phase = 0.02f;
		templateL2_2.setRange( 0xff85ffbc, 0xfffffa7d);
		templateL2_2.setSizeSource(0.5f,1.f,2,5);

		WaveformLayer templateR3 = new WaveformLayer();
		templateR3.layout = new SpacedLinearPath();
		ZigzagStroke renderer3 = new ZigzagStroke();
		renderer3.scale = 0.6f;
		templateR3.primaryRenderer = renderer3;
		templateR3.anchorX = 0.5f;
		templateR3.anchorY = 0.9f;
		templateR3.offsetXByShortSide = false;
		templateR3.offsetYByShortSide = false;
		templateR3.offsetX = 0.52f;
		templateR3.offsetY = 0.5f;
		templateR3.offsetSourceX  = 1f;
		templateR3.offsetSourceY  = 0.6f;
		templateR3.phase = 0.02f;
		templateR3.setRange( 0x8f85ffbc, 0x8ffffa7d);
		templateR3.setSizeSource(0.5f,1.f,2,5);

		WaveformLayer templateR3_2 = new WaveformLayer();
		templateR3_2.layout = new SpacedLinearPath();
		ZigzagStroke renderer3_2 = new ZigzagStroke();
		renderer3_2.scale = 0.6f;
		templateR3_2.primaryRenderer = renderer3_2;
		templateR3_2.anchorX = 0.5f;
		templateR3_2.anchorY = 0.9f;
		templateR3_2.offsetXByShortSide = false;
		templateR3_2.offsetYByShortSide = false;
		templateR3_2.offsetX = 0.52f;
		templateR3_2.offsetY = 0.5f;
		templateR3_2.offsetSourceX  = 1f;
		templateR3_2.offsetSourceY  = -0.6f;
		templateR3_2.phase = 0.02f;
		templateR3_2.setRange( 0x8f85ffbc, 0x8ffffa7d );
		templateR3_2.setSizeSource(0.5f,1.f,2,5);

		// Order of insertion: the mask, the two circles, the two gated top images, then the stroke
		// pairs from the widest offset (0.6) in to 0.1. Each image node also gets a back reference
		// to the parent layer.
		layer.children.add(maskLayer2);
    	layer.children.add(leftLayer);leftLayer.renderer = layer;
		layer.children.add(rightLayer);rightLayer.renderer = layer;
		layer.children.add(left2LayerWrap);left2LayerWrap.renderer = layer;
		layer.children.add(right2LayerWrap);right2LayerWrap.renderer = layer;
		layer.children.add(templateR3);layer.children.add(templateR3_2);
		layer.children.add(templateL2);layer.children.add(templateL2_2);
		layer.children.add(templateL1);layer.children.add(templateL1_2);

		// Tagged with this preset's type code. The 180-band analyzer is passed on as payload.
		GroupLayer group = new GroupLayer(AveePreset.PresetType.AveePreset_23.code,layer);
		group.payload = analyzer2;
		return group;
	}


}
