/*
 * Fluent builder that collects the inputs, output path, mode and comment for a remux task. Each
 * setter stores its value and returns the builder, and build passes the current values to a new
 * RemuxTaskParamsImpl. Unset fields go through as null, except comment, which starts as the empty
 * string.
 */
package com.kwai.video.editorsdk2;

import java.util.List;

public class RemuxTaskParamsBuilderImpl implements RemuxTaskParamsBuilder {
  public List<RemuxTaskInputParams> inputParams;
  public String outputPath;
  public String comment = "";
  public RemuxTaskMode mode;

  @Override
  public RemuxTaskParamsBuilder setComment(String comment) {
    this.comment = comment;
    return this;
  }

  @Override
  public RemuxTaskParamsImpl build() {
    return new RemuxTaskParamsImpl(inputParams,
        outputPath, mode, comment);
  }

  @Override
  public RemuxTaskParamsBuilderImpl setInputParams(
      List<RemuxTaskInputParams> inputParams) {
    this.inputParams = inputParams;
    return this;
  }

  @Override
  public RemuxTaskParamsBuilderImpl setOutputPath(String outputPath) {
    this.outputPath = outputPath;
    return this;
  }

  @Override
  public RemuxTaskParamsBuilderImpl setRemuxTaskMode(RemuxTaskMode remuxTaskMode) {
    this.mode = remuxTaskMode;
    return this;
  }
}
