/*
 * Binds the toolbar and upgrade banner of a Settings screen from its view tree and clears them
 * again; unbind drops the target first, so a second unbind throws IllegalStateException.
 */
package com.garnofen.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.custom.UpgradeBannerView;

import butterknife.internal.Utils;

public class Settings_ViewBinding implements Unbinder {
  private Settings target;

  public Settings_ViewBinding(Settings target, View source) {
    this.target = target;

    // Binding fails when no view with this id exists or the view has another type.
    target.toolbar = Utils.findRequiredViewAsType(source, 2131362448, "field 'toolbar'", Toolbar.class);
    target.upgradeStrip = Utils.findRequiredViewAsType(source, 2131362475, "field 'upgradeStrip'", UpgradeBannerView.class);
  }

  @Override
  public void unbind() {
    Settings target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.upgradeStrip = null;
  }
}
