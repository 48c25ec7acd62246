// Stand-in for the video editor SDK (com.kwai.video.editorsdk2), which no registry serves; its engine
// is native. Only the members the app and the SDK classes in the tree use.
package com.kwai.video.editorsdk2;

public class ExternalAnimatedSubAssetData {
  private final String externalAssetId;
  private final int texture;
  private final int textureWidth;
  private final int textureHeight;

  public ExternalAnimatedSubAssetData(String externalAssetId, int texture, int textureWidth,
      int textureHeight) {
    this.externalAssetId = externalAssetId;
    this.texture = texture;
    this.textureWidth = textureWidth;
    this.textureHeight = textureHeight;
  }

  public String getExternalAssetId() {
    return externalAssetId;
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
}
