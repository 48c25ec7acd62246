/*
 * Bundles one asset handle from the native assets manager with a float scale and a name, all set
 * once by the constructor.
 */
package a.a.a.a.export;

import com.kwai.FaceMagic.nativePort.FMAEAssetsManager;

public class AssetEntry {
    public FMAEAssetsManager.FMAEAssets asset;
    public float scale;
    public String name;

    public AssetEntry(FMAEAssetsManager.FMAEAssets asset, float scale, String name) {
        this.asset = asset;
        this.scale = scale;
        this.name = name;
    }
}
