/*
 * A marker type for effects that the pipeline callback hands to layers, such as SpectrumAnalyzer.
 */
package app.draw.position;

import app.render.effect.Marker;

public interface Effect extends Marker {
	
}
