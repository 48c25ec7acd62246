// Stand-in for the video editing SDK (telravio), which no registry serves: its remote config.
// The config comes from the SDK's own server, which the app does not reach; until one is set there
// is none, so nothing that depends on it (the codec benchmark) runs.
package telravio.core.config;

public class TelraVioConfigManager {
  public static class InstanceHolder {
    public static final TelraVioConfigManager INSTANCE = new TelraVioConfigManager();
  }

  private volatile TelraVioConfig config;

  public TelraVioConfig getConfig() {
    return config;
  }

  public void setConfig(TelraVioConfig config) {
    this.config = config;
  }
}
