/*
 * Passes w and any number of EffectParam values straight to EffectBase; setup does no work.
 */
package app.particle.gl;

import app.fx.particle.graphics.gles.pipeline.EffectBase;
import app.fx.particle.graphics.gles.pipeline.EffectParam;

public class EffectChain extends EffectBase {

    public EffectChain(int w, EffectParam... effectParams) {
        super(w, effectParams);
    }

    public void setup() {
    }
}
