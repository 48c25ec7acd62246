package com.kwai.photoselector.material;

import app.base.DisposableViewModel;
import app.base.ViewModelFragment;

/**
 * Tab host fragment with no behaviour of its own. Its view model is the plain DisposableViewModel.
 */
public class MaterialBankTabHostFragment extends ViewModelFragment<DisposableViewModel> {

  @Override
  public Class<DisposableViewModel> getViewModelClass() {
    return DisposableViewModel.class;
  }
}
