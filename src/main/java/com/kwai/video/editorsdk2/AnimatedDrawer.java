/*
 * Renders a full-viewport quad with OpenGL ES 2.0. It either samples a 2D texture or fills the
 * viewport with transparent black. Both shader programs are compiled lazily on the first draw or
 * drawSimple call, on the thread whose GL context is current, and their attribute and uniform
 * locations are cached in fields. Each draw builds direct native-order float buffers from the
 * shared coordinate tables, sets the viewport, binds the attributes and draws one triangle strip.
 * release deletes both programs and clears initialized, so the next draw compiles them again.
 */
package com.kwai.video.editorsdk2;

import android.opengl.GLES20;

import com.kwai.video.editorsdk2.logger.EditorSdkLogger;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Draws a 2D texture, or a transparent black fill, to the current framebuffer.
 */
public class AnimatedDrawer {
  /**
   * Clip-space corners with three floats each (x, y, z), ordered bottom-left, bottom-right,
   * top-left, top-right, so a triangle strip covers the viewport with two triangles; 12 floats / 3
   * gives the 4 vertices passed to glDrawArrays.
   */
  public static final float[] VERTEX_COORDS = new float[]{
    -1.0f, -1.0f, 0.0f,
    1.0f, -1.0f, 0.0f,
    -1.0f, 1.0f, 0.0f,
    1.0f, 1.0f, 0.0f,
  };

  /**
   * Paired corner by corner with VERTEX_COORDS: v is 1 at the bottom corners and 0 at the top, so
   * the image is flipped vertically relative to GL's bottom-up texture origin.
   */
  public static final float[] TEXTURE_COORDS = new float[]{
    0.0f, 1.0f,
    1.0f, 1.0f,
    0.0f, 0.0f,
    1.0f, 0.0f
  };

  /**
   * initPrograms sets this even when a program failed to build, so a failed compile is not retried
   * until release resets it.
   */
  public boolean initialized = false;
  /**
   * -1 means no usable program; createProgram returns -1 on any failure, and release resets the
   * field to -1.
   */
  public int program = -1;
  public int simpleProgram = -1;

  public int positionAttrib = -1;
  public int texCoordAttrib = -1;
  public int textureUniform = -1;

  public int simplePositionAttrib = -1;

  /**
   * Reads and logs a single pending GL error and never throws, so callers carry on after a
   * failure.
   */
  public static void checkGlError(String op) {
    int error = GLES20.glGetError();
    if (error != GLES20.GL_NO_ERROR) {
      EditorSdkLogger.e("EditorSdk2AnimatedDrawer", "Operation:" + op + " fail, error code:" + error);
    }
  }

  /**
   * Builds both programs. Attribute and uniform lookups run only for programs that were created;
   * otherwise the locations stay at -1.
   */
  private void initPrograms() {
    program = createProgram(
      "attribute vec4 vPosition;" +
        "attribute vec2 aTexCoord;" +
        "varying vec2 vTexCoord;" +
        "void main() {" +
        "  gl_Position = vPosition;" +
        "  vTexCoord = aTexCoord;" +
        "}",
      "precision mediump float;" +
        "uniform sampler2D sTexture;" +
        "varying vec2 vTexCoord;" +
        "void main() {" +
         "  gl_FragColor = texture2D(sTexture, vTexCoord);" +
        "}");

    if (program != -1) {
      positionAttrib = GLES20.glGetAttribLocation(program, "vPosition");
      texCoordAttrib = GLES20.glGetAttribLocation(program, "aTexCoord");
      textureUniform = GLES20.glGetUniformLocation(program, "sTexture");
    }

    // For fill screen with transparent black.
    simpleProgram = createProgram(
      "attribute vec4 vPosition;" +
        "void main() {" +
        "  gl_Position = vPosition;" +
        "}",
      "precision mediump float;" +
        "void main() {" +
        "  gl_FragColor = vec4(0.0, 0.0, 0.0, 0.0);" +
        "}");

    if (simpleProgram != -1) {
      simplePositionAttrib = GLES20.glGetAttribLocation(simpleProgram, "vPosition");
    }

    initialized = true;
  }

  /**
   * Returns the shader handle on success, -1 if creation failed and 0 if compilation failed;
   * callers treat any value <= 0 as failure.
   */
  public static int loadShader(int type, String shaderCode) {
    int shader = GLES20.glCreateShader(type);
    if (shader <= 0) {
      EditorSdkLogger.e("EditorSdk2AnimatedDrawer", "=== Create shader fail.");
      return -1;
    }
    GLES20.glShaderSource(shader, shaderCode);
    GLES20.glCompileShader(shader);
    int[] compiled = new int[1];
    GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
    // A compile status of 0 means failure; the info log is read before the shader is deleted.
    if (compiled[0] == 0) {
      EditorSdkLogger.e("EditorSdk2AnimatedDrawer",
        new StringBuilder("=== Compile shader fail, info:").append(GLES20.glGetShaderInfoLog(shader)).toString());
      GLES20.glDeleteShader(shader);
      shader = 0;
    }
    return shader;
  }

  public static int createProgram(String vertexSource, String fragmentSource) {
    int vertexShader = loadShader(GLES20.GL_VERTEX_SHADER, vertexSource);
    int pixelShader = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
    // Either failure code (-1 or 0) from loadShader ends up here.
    if (vertexShader <= 0 || pixelShader <= 0) {
      return -1;
    }
    int program = GLES20.glCreateProgram();
    if (program == 0) {
      EditorSdkLogger.e("EditorSdk2AnimatedDrawer", "==== Create program fail.");
      GLES20.glDeleteShader(vertexShader);
      GLES20.glDeleteShader(pixelShader);
      return -1;
    }

    GLES20.glAttachShader(program, vertexShader);
    GLES20.glAttachShader(program, pixelShader);
    GLES20.glLinkProgram(program);

    // After attaching, delete only marks the shaders; GL frees them once the program that holds
    // them is deleted.
    GLES20.glDeleteShader(vertexShader);
    checkGlError("glDeleteShader Vertex Shader");

    GLES20.glDeleteShader(pixelShader);
    checkGlError("glDeleteShader Fragment Shader");
    return program;
  }

  /**
   * Needs a current GL context on the calling thread; textureId must name a GL_TEXTURE_2D texture,
   * which is bound to unit 0.
   */
  public void draw(int textureId, int viewPortWidth, int viewPortHeight) {
    if (!initialized) {
      initPrograms();
    }

    if (program == -1) {
      return;
    }

    GLES20.glViewport(0, 0, viewPortWidth, viewPortHeight);
    GLES20.glUseProgram(program);

    // 12 floats * 4 bytes = 48 bytes. glVertexAttribPointer reads client memory, so the buffer
    // must be direct and in native byte order.
    ByteBuffer vertexCoordsBuffer = ByteBuffer.allocateDirect(VERTEX_COORDS.length * 4);
    vertexCoordsBuffer.order(ByteOrder.nativeOrder());
    FloatBuffer vertexCoordsFloatBuffer = vertexCoordsBuffer.asFloatBuffer();
    vertexCoordsFloatBuffer.put(VERTEX_COORDS);
    // put advanced the position to the end, so it is rewound for GL to read from the first float.
    vertexCoordsFloatBuffer.position(0);

    ByteBuffer textureCoordsBuffer = ByteBuffer.allocateDirect(TEXTURE_COORDS.length * 4);
    textureCoordsBuffer.order(ByteOrder.nativeOrder());
    FloatBuffer textureCoordsFloatBuffer = textureCoordsBuffer.asFloatBuffer();
    textureCoordsFloatBuffer.put(TEXTURE_COORDS);
    textureCoordsFloatBuffer.position(0);

    // bind  position
    GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
    // Because GL_ARRAY_BUFFER is unbound just above, the buffer argument is read as client memory
    // and not as an offset into a VBO.
    GLES20.glVertexAttribPointer(positionAttrib, 3, GLES20.GL_FLOAT, false, 0, vertexCoordsFloatBuffer);
    GLES20.glEnableVertexAttribArray(positionAttrib);
    //  bind texture
    GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
    GLES20.glVertexAttribPointer(texCoordAttrib, 2, GLES20.GL_FLOAT, false, 0, textureCoordsFloatBuffer);
    GLES20.glEnableVertexAttribArray(texCoordAttrib);
    // The sampler reads texture unit 0, which matches the glActiveTexture(GL_TEXTURE0) call that
    // follows.
    GLES20.glUniform1i(textureUniform, 0);

    GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);

    // draw
    GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, VERTEX_COORDS.length / 3);
  }

  /**
   * Same setup as draw but with position only. The fragment shader writes (0, 0, 0, 0), so with
   * blending disabled the viewport is overwritten with transparent black.
   */
  public void drawSimple(int viewPortWidth, int viewPortHeight) {
    if (!initialized) {
      initPrograms();
    }

    if (simpleProgram == -1) {
      return;
    }

    GLES20.glViewport(0, 0, viewPortWidth, viewPortHeight);
    GLES20.glUseProgram(simpleProgram);

    ByteBuffer vertexCoordsBuffer = ByteBuffer.allocateDirect(VERTEX_COORDS.length * 4);
    vertexCoordsBuffer.order(ByteOrder.nativeOrder());
    FloatBuffer vertexCoordsFloatBuffer = vertexCoordsBuffer.asFloatBuffer();
    vertexCoordsFloatBuffer.put(VERTEX_COORDS);
    vertexCoordsFloatBuffer.position(0);

    // bind  position
    GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
    GLES20.glVertexAttribPointer(simplePositionAttrib, 3, GLES20.GL_FLOAT, false, 0, vertexCoordsFloatBuffer);
    GLES20.glEnableVertexAttribArray(simplePositionAttrib);

    // draw
    GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, VERTEX_COORDS.length / 3);
  }

  /**
   * Must run with the same GL context current; draw or drawSimple afterwards compiles fresh
   * programs.
   */
  public void release() {
    if (program != -1) {
      GLES20.glDeleteProgram(program);
      program = -1;
    }

    if (simpleProgram != -1) {
      GLES20.glDeleteProgram(simpleProgram);
      simpleProgram = -1;
    }
    initialized = false;
  }
}
