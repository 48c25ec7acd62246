// Stand-in for the video editing SDK (telravio), which no registry serves: its remote config.
package telravio.core.config;

import telravio.core.benchmark.BenchmarkConfig;

public class TelraVioConfig {
  private final BenchmarkConfig benchmarkConfig;

  public TelraVioConfig(BenchmarkConfig benchmarkConfig) {
    this.benchmarkConfig = benchmarkConfig;
  }

  public BenchmarkConfig getBenchmarkConfig() {
    return benchmarkConfig;
  }
}
