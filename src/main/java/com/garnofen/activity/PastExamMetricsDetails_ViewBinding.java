/*
 * Sets PastExamMetricsDetails' toolbar field to the view with id toolbar under source, failing
 * through Utils.findRequiredViewAsType if it is absent. unbind nulls that field and drops the
 * target; calling it twice throws IllegalStateException.
 */
package com.garnofen.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.garnofen.R;

import butterknife.internal.Utils;

public class PastExamMetricsDetails_ViewBinding implements Unbinder {
  private PastExamMetricsDetails target;

  public PastExamMetricsDetails_ViewBinding(PastExamMetricsDetails target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    PastExamMetricsDetails target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
