/*
 * Sets PastExamMetrics' toolbar field to the required view with id toolbar under source. unbind
 * clears the field and the target, and a repeated unbind throws IllegalStateException.
 */
package com.garnofen.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.garnofen.R;

import butterknife.internal.Utils;

public class PastExamMetrics_ViewBinding implements Unbinder {
  private PastExamMetrics target;

  public PastExamMetrics_ViewBinding(PastExamMetrics target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    PastExamMetrics target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
