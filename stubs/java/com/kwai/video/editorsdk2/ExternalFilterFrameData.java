// Stand-in for the video editor SDK (com.kwai.video.editorsdk2), which no registry serves; its engine
// is native. Only the members the app and the SDK classes in the tree use.
package com.kwai.video.editorsdk2;

public class ExternalFilterFrameData {
  private final int texture;
  private final int textureWidth;
  private final int textureHeight;
  private final double textureOriginalPts;

  public ExternalFilterFrameData(int texture, int textureWidth, int textureHeight,
      double textureOriginalPts) {
    this.texture = texture;
    this.textureWidth = textureWidth;
    this.textureHeight = textureHeight;
    this.textureOriginalPts = textureOriginalPts;
  }

  public int getTexture() {
    return texture;
  }

  public int getTextureWidth() {
    return textureWidth;
  }

  public int getTextureHeight() {
    return textureHeight;
  }

  public double getTextureOriginalPts() {
    return textureOriginalPts;
  }
}
