// Stand-in for the FaceMagic effect engine (com.kwai.FaceMagic.nativePort), which no registry serves;
// the engine renders on the GPU in native code. Only the members the app uses.
package com.kwai.FaceMagic.nativePort;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Applies an effect to an image. The effect renderer is native and missing from this stand-in:
 * buffers come back unchanged and render() reports that it drew nothing.
 */
public class FMImageProcess {
  private final int width;
  private final int height;
  private String effectPath;
  private boolean preMultiplied;

  private FMImageProcess(int width, int height) {
    this.width = width;
    this.height = height;
  }

  public static FMImageProcess initWithSize(int width, int height) {
    return new FMImageProcess(width, height);
  }

  public static FMImageProcess initWithSize(int width, int height, boolean async) throws IOException {
    if (width <= 0 || height <= 0) {
      throw new IOException("Invalid image size " + width + "x" + height);
    }
    return new FMImageProcess(width, height);
  }

  public void setEffectWithPath(String path) {
    effectPath = path;
  }

  public void setPreMultiplyState(boolean preMultiplied) {
    this.preMultiplied = preMultiplied;
  }

  public void renderWithBuffer(ByteBuffer input, ByteBuffer output, int width, int height) {
    ByteBuffer source = input.duplicate();
    source.rewind();
    output.rewind();
    output.put(source);
    output.rewind();
  }

  public boolean render(int texture, int width, int height, int framebuffer) {
    return false;
  }

  public void release() {
  }
}
