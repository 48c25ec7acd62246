// Stand-in for the FaceMagic effect engine (com.kwai.FaceMagic.nativePort), which no registry serves;
// the engine renders on the GPU in native code. Only the members the app uses.
package com.kwai.FaceMagic.nativePort;

public enum FMAEBlendMode {
  NORMAL,
  MULTIPLY,
  SCREEN;

  /**
   * The blend mode number of the drawing library, which lists the modes in the same order.
   */
  public int toCGEBlendMode() {
    return ordinal();
  }
}
