package app.render.effect;

import app.draw.position.ElementRenderer;
import app.fx.particle.graphics.gles.pipeline.DrawState;
import app.particle.gl.RenderContext;

/**
 * Waveform drawn once at each non-zero entry of weights, which moves its anchor to that fraction
 * of the canvas width; with no weights it draws once at its own anchor. Each copy is drawn by the
 * two renderers of WaveformLayer in startIndex..endIndex, then by mirrorRenderer in
 * textureC..textureD.
 */
public class SpectrumLayer extends WaveformLayer {
	public ElementRenderer mirrorRenderer = null;
	public int textureC = -1;
	public int textureD = -1;
	public float[] weights = new float[5];

	@Override
	public void drawWith(RenderContext rc, DrawState flags) {
		float anchor = anchorX;
		boolean drawn = false;
		for (float weight : weights) {
			if (weight != 0) {
				anchorX = weight;
				drawCopy(rc, flags);
				drawn = true;
			}
		}
		anchorX = anchor;
		if (!drawn) {
			drawCopy(rc, flags);
		}
	}

	private void drawCopy(RenderContext rc, DrawState flags) {
		super.drawWith(rc, flags);
		if (mirrorRenderer == null) {
			return;
		}
		ElementRenderer primary = primaryRenderer;
		ElementRenderer secondary = secondaryRenderer;
		int start = startIndex;
		int end = endIndex;
		primaryRenderer = mirrorRenderer;
		secondaryRenderer = null;
		startIndex = textureC;
		endIndex = textureD;
		super.drawWith(rc, flags);
		primaryRenderer = primary;
		secondaryRenderer = secondary;
		startIndex = start;
		endIndex = end;
	}
}
