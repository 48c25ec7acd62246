/*
 * Compiles a vertex and a fragment shader, links them into one program and keeps the program name
 * in programId. Each compile and the link append their GL info logs to log, so an exception
 * message carries every log gathered so far. use, the location lookups and release all work on
 * programId and need a current GL context.
 */
package app.fx.particle.graphics.gles.pipeline;

import app.fx.particle.error.GlException;

import android.opengl.GLES20;

/**
 * A linked GL program from a vertex and a fragment source. log holds the compile and link logs;
 * a failed compile or link throws GlException.
 */
public class ShaderBase {
    public int programId;
    public String log = "";

    public ShaderBase(String vertexSource, String fragmentSource) throws GlException {
        int vertex = compile(GLES20.GL_VERTEX_SHADER, vertexSource);
        int fragment;
        try {
            fragment = compile(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
        } catch (GlException e) {
            // A failed fragment compile would otherwise leave the already compiled vertex shader
            // alive.
            GLES20.glDeleteShader(vertex);
            throw e;
        }
        this.programId = GLES20.glCreateProgram();
        GLES20.glAttachShader(this.programId, vertex);
        GLES20.glAttachShader(this.programId, fragment);
        GLES20.glLinkProgram(this.programId);
        int[] status = new int[1];
        GLES20.glGetProgramiv(this.programId, GLES20.GL_LINK_STATUS, status, 0);
        appendLog(GLES20.glGetProgramInfoLog(this.programId));
        // Shaders are deleted once linked; GL keeps them while they stay attached to the program.
        GLES20.glDeleteShader(vertex);
        GLES20.glDeleteShader(fragment);
        // A zero program name, as with no GL context, skips the failure even though the status
        // array then reads GL_FALSE.
        if (this.programId != 0 && status[0] == GLES20.GL_FALSE) {
            GLES20.glDeleteProgram(this.programId);
            this.programId = 0;
            throw new GlException("Program link failed: " + this.log);
        }
    }

    private int compile(int type, String source) throws GlException {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] status = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
        appendLog(GLES20.glGetShaderInfoLog(shader));
        // Same rule for shaders: a zero name from glCreateShader is returned, not thrown.
        if (shader != 0 && status[0] == GLES20.GL_FALSE) {
            GLES20.glDeleteShader(shader);
            throw new GlException("Shader compile failed: " + this.log);
        }
        return shader;
    }

    private void appendLog(String text) {
        if (text != null && text.length() != 0) {
            this.log = this.log + text;
        }
    }

    public void use() {
        GLES20.glUseProgram(this.programId);
    }

    /**
     * -1 when the program has no active uniform of that name.
     */
    public int getUniformLocation(String name) {
        return GLES20.glGetUniformLocation(this.programId, name);
    }

    public int getAttribLocation(String name) {
        return GLES20.glGetAttribLocation(this.programId, name);
    }

    public void release() {
        // Zeroing the name makes repeat calls do nothing.
        if (this.programId != 0) {
            GLES20.glDeleteProgram(this.programId);
            this.programId = 0;
        }
    }
}
