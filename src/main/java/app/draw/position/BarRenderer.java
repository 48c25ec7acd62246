/*
 * Draws one element as a stack of flat-coloured quads. The footprint is built from the anchor p1s
 * and the direction p2s. The bar's length comes from top and origin.y. The rows are bent by a sine
 * over the element index. The loop then steps segment quads along the bar, and each quad takes a
 * colour blended from the start and end colours.
 */
package app.draw.position;

import android.graphics.PointF;

import app.geom.vector.Vector2;
import app.text2.TextHelper;
import app.particle.gl.PathRenderer;
import app.particle.gl.RenderContext;

public class BarRenderer extends ZigzagStroke {

	public float amplitude2 = 0;
	public int limit2 = 0;
	
	@Override
	public void render(RenderContext rc, int i, int count, float bottom,
			float top, float position, PointF firstDirection,
			PointF lastDirection, PointF p1s, PointF p2s, PointF origin,
			int startColor, int endColor) {
		// Half the available length is shared among count + 1 slots and rounded. For example,
		// position 650 and count 64 give round(325 / 65) = 5.
		int altLength2 = Math.round(0.5f * position / (count + 1)); 
		
		float altLength3 = altLength2 * scale;
		
		float start1x = p1s.x;
		float start1y = p1s.y;
		
		// The cast truncates toward zero before the result is stored as a float. For example, top
		// 1.5 and origin.y 1 give -3.0, so the sign of origin.y sets which way the bar grows.
		float direction = (int)(-2 * top * origin.y);
		
		// When mirrored, the start point is pulled back by one bar length along p2s and the length
		// is doubled. The bar then reaches equally to both sides of p1s.
		if (mirror) {
			start1x -= p2s.x * direction;
			start1y -= p2s.y * direction;
			direction *= 2;
		}
		
		// Base corners of the bar
		float baseLeftX = Vector2.negate(p2s.y) * altLength3 + start1x;
		float baseY = p2s.x * altLength3 + start1y;
		float baseRightX = altLength3 * p2s.y + start1x;
		
		// Tip corners of the bar
		float tipLeftX = p2s.x * direction + baseLeftX;
		float tipY = p2s.y * direction + baseY;
		float tipRightX = p2s.x * direction + baseRightX;
		
		// With smooth set, the base corners are rebuilt from the tip corners, offset by amplitude
		// in the direction of sgn. baseLeftX is worked out inline, while the other two go through
		// TextHelper.scaleThenAdd with the same operands.
		if (smooth) {
			float sgn = Math.signum(direction);
			
			baseY = TextHelper.scaleThenAdd(p2s.y, sgn, amplitude, tipY);
			baseRightX = TextHelper.scaleThenAdd(p2s.x, sgn, amplitude, tipRightX);
			baseLeftX = p2s.x * sgn * amplitude + tipLeftX;
		}
		
		float delta = Math.abs(baseY - tipY);
		float delta2 = tipRightX - tipLeftX + segmentLength;
		
		// At least one segment is always drawn. For example, delta 30 and delta2 8 give 3
		// segments.
		int switchCount = Math.max((int)(delta / delta2), 1);
		
		// sin(t·π + π) equals -sin(t·π), so for 0 ≤ t ≤ 1 the row shift is at most 0. It reaches
		// -amplitude2 at the middle element: i = 32 of count 64 gives t = 0.5. rowA and rowB use
		// the element's two edges, i and i + 1.
		float direction2 = i / (float)count;
		direction2 = (float) Math.sin(direction2 * Math.PI + Math.PI) * amplitude2; 
		float rowA = Math.signum(origin.y) * direction2 + baseY;
		direction2 = (i + 1) / (float)count;
		direction2 = (float) Math.sin(direction2 * Math.PI + Math.PI) * amplitude2; 
		float rowB = Math.signum(origin.y) * direction2 + baseY;
		
		float[] color1 = new float[4];
		float[] color2 = new float[4];
		rc.renderState.drawer.toFloats(color1, startColor);
		rc.renderState.drawer.toFloats(color2, endColor);
		
		for (int j = 0; j < switchCount; j++) {
			// A positive limit2 caps the number of segments drawn, even when switchCount is
			// larger.
			if (limit2 > 0 && j == limit2) {
				break;
			}
			
			float k = j / (float)switchCount;
			// When spacing is positive, k becomes j / spacing instead of a fraction of
			// switchCount, so it can go above 1.
			if (spacing > 0) {
				k = j / spacing;
			}
			// refVal widens the texture range of each segment from [0, 1] to [-refVal, 1 +
			// refVal]. It stays 0 when limit2 is 0.
			float refVal = limit2 != 0 ? j / (float)Math.max(1, limit2) : 0;
			
			// Interpolate between the start and end colors
			{
				float[] color = new float[4];
				// The start colour is weighted by k and the end colour by 1 - k, so the first
				// segment, j = 0, gets exactly endColor.
				color[1] = (color1[1] * k) + (color2[1] * (1.0f - k));
				color[2] = (color1[2] * k) + (color2[2] * (1.0f - k));
				color[3] = (color1[3] * k) + (color2[3] * (1.0f - k));
				color[0] = (color1[0] * k) + (color2[0] * (1.0f - k));
					
				PathRenderer pathRenderer = rc.renderState.drawer;
				float offset1 = 0 - refVal;
				float offset2 = refVal + 1;
				pathRenderer.draw(rc, tipLeftX, rowA, tipRightX, rowB, 
						baseLeftX, rowA + tipRightX - tipLeftX, baseRightX, rowB + tipRightX - tipLeftX, 0, color, color, 
						new Vector2(offset1, offset1), new Vector2(offset2, offset2), rc.renderState.whiteTextureHandle);
			}			
			
			// Each segment moves both rows by delta2, against the sign of origin.y.
			rowA += -Math.signum(origin.y) * delta2;
			rowB += -Math.signum(origin.y) * delta2;
		}
	}

}
