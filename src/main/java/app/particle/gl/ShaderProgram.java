/*
 * Gives ShaderBase a concrete type in this package, passing the vertex and fragment source
 * through; construction can throw GlException.
 */
package app.particle.gl;

import app.fx.particle.error.GlException;
import app.fx.particle.graphics.gles.pipeline.ShaderBase;

public class ShaderProgram extends ShaderBase {
    public ShaderProgram(String vert, String frag) throws GlException {
        super(vert, frag);
    }
}
