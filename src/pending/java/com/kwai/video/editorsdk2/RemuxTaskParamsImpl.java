/*
 * Holds remux task parameters as plain fields and returns them unchanged from the RemuxTaskParams
 * getters. Nothing is validated: nulls are stored and returned as given. The input list is kept by
 * reference, so later changes the caller makes to it show through getInputParams.
 */
package com.kwai.video.editorsdk2;

import java.util.List;

public class RemuxTaskParamsImpl implements RemuxTaskParams {
  public String outputPath;
  public RemuxTaskMode mode;
  public String comment;
  public List<RemuxTaskInputParams> inputParams;

  /**
   * The argument order (inputs, output, mode, comment) differs from the field order; the builder's
   * build call follows this order.
   */
  public RemuxTaskParamsImpl(List<RemuxTaskInputParams> inputParams,
                             String outputPath, RemuxTaskMode mode, String comment) {
    this.inputParams = inputParams;
    this.outputPath = outputPath;
    this.mode = mode;
    this.comment = comment;
  }

  @Override
  public String getComment() {
    return comment;
  }

  @Override
  public List<RemuxTaskInputParams> getInputParams() {
    return inputParams;
  }

  @Override
  public String getOutputPath() {
    return outputPath;
  }

  @Override
  public RemuxTaskMode getRemuxTaskMode() {
    return mode;
  }
}
