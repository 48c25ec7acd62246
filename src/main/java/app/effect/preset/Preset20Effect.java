/*
 * Builds a single zigzag waveform laid out on a spaced straight path and anchored near the bottom
 * edge of the canvas, over a mask driven by a 36-band spectrum analyzer. The group and the
 * analyzer are returned together as a GroupLayer and its payload.
 */
package app.effect.preset;

import app.draw.position.SpacedLinearPath;
import app.draw.position.SpectrumAnalyzer;
import app.draw.position.ZigzagStroke;
import app.render.effect.BlankTextureLayer;
import app.render.effect.GroupLayer;
import app.render.effect.MaskLayer;
import app.render.effect.WaveformLayer;
import avee.player.AveePreset;
import avee.player.Effect;

public class Preset20Effect extends Effect {
	
    @Override
    public GroupLayer buildEffect()
    {
        BlankTextureLayer root = new BlankTextureLayer();
        
        initMask(root);
        MaskLayer maskLayer = new MaskLayer();
        SpectrumAnalyzer anal = new SpectrumAnalyzer();
        anal.mode = 2;
        // 36 bands here, against 64 in Preset13Effect, with the same mode 2.
        anal.setBandCount(36);
        maskLayer.maskSource = anal;
        
        WaveformLayer waveform = new WaveformLayer();

        waveform.layout = new SpacedLinearPath();
        // 锯齿描边
        ZigzagStroke renderer = new ZigzagStroke();
        renderer.scale = 0.6f;
        waveform.primaryRenderer = renderer;
        
        // The center sits 0.015 left of middle, and offsetSourceX 1.05 makes the waveform 5% wider than
        // the canvas.
        waveform.anchorX = 0.5f - 0.015f; // 中心X
        waveform.anchorY = 0.99f; // 中心Y
        // With both ByShortSide flags off, the offsets are not taken from the canvas's short side.
        waveform.offsetXByShortSide = false;
        waveform.offsetYByShortSide = false;
        waveform.offsetX = 0.5f;
        waveform.offsetY = 0.5f;
        waveform.offsetSourceX = 1.05f; // 宽度
        waveform.offsetSourceY = 0.5f; // 高度
        waveform.phase = 0.02f;
        // Both range bounds are passed as -1.
        waveform.setRange(-1, -1);
        waveform.smoothing = 0.2f;
        
        root.children.add(maskLayer);
        root.children.add(waveform);

        // ==================== 构建图层树 ====================
        GroupLayer root1 = new GroupLayer(AveePreset.PresetType.AveePreset_20.code, root);
        // The analyzer that feeds the mask also travels as the returned group's payload.
        root1.payload = anal;
        
        return root1;
    }
}
