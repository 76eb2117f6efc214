/*
 * Binds and clears the toolbar of a ViewAll screen; unlike the other bindings, a repeated unbind
 * returns quietly instead of throwing.
 */
package com.garnofen.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class ViewAll_ViewBinding implements Unbinder {
  private ViewAll target;

  public ViewAll_ViewBinding(ViewAll target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, 2131362448, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    ViewAll target = this.target;
    // A null target means unbind already ran.
    if (target == null) {
      return;
    }
    this.target = null;

    target.toolbar = null;
  }
}
