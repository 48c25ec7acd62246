package com.kwai.photoselector.material;

import app.base.ViewModelFragment;

/**
 * Tab host fragment with no behaviour of its own. Its view model type is Object.
 */
public class MaterialBankTabHostFragment extends ViewModelFragment<Object> {
}
