package com.garnofen.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.garnofen.R;

import unnamed.BindingUtils;

public class GlossaryActivity_ViewBinding implements Unbinder {
  private GlossaryActivity target;

  public GlossaryActivity_ViewBinding(GlossaryActivity target, View source) {
    this.target = target;

    target.toolbar = BindingUtils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }
}
