package com.garnofen.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.custom.UpgradeBannerView;

import unnamed.BindingUtils;

public class Settings_ViewBinding implements Unbinder {
  private Settings target;

  public Settings_ViewBinding(Settings target, View source) {
    this.target = target;

    target.toolbar = BindingUtils.findRequiredViewAsType(source, 2131362448, "field 'toolbar'", Toolbar.class);
    target.upgradeStrip = BindingUtils.findRequiredViewAsType(source, 2131362475, "field 'upgradeStrip'", UpgradeBannerView.class);
  }
}
