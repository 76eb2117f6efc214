/*
 * Binds the premium screen's toolbar into its activity field. unbind drops the held target first,
 * so calling it twice throws instead of nulling the field again.
 */
package com.garnofen.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.garnofen.R;

import butterknife.internal.Utils;

public class GoPremium_ViewBinding implements Unbinder {
  private GoPremium target;

  public GoPremium_ViewBinding(GoPremium target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    GoPremium target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
