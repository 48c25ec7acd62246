/*
 * Butter Knife view binding for MaterialBankTabHostFragment: looks up the required MultiTabHost
 * under the tab id in the source view. unbind has no state to release.
 */
package com.kwai.photoselector.material;

import app.res.ViewIds;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kwai.mv.component.widget.MultiTabHost;

public class MaterialBankTabHostFragment_ViewBinding implements Unbinder {
  public MaterialBankTabHostFragment_ViewBinding(MaterialBankTabHostFragment target, View source) {
    MultiTabHost mTabHost = Utils.findRequiredViewAsType(source, ViewIds.tab, "field 'mTabHost'", MultiTabHost.class);
    throw null;
  }

  @Override
  public void unbind() {
  }
}
