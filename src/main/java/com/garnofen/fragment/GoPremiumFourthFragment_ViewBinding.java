/*
 * Binds the fragment's msg text view from the given view and clears it on unbind. A missing or
 * wrongly typed view makes the constructor throw, and calling unbind twice throws.
 */
package com.garnofen.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.garnofen.R;

import butterknife.internal.Utils;

public class GoPremiumFourthFragment_ViewBinding implements Unbinder {
  private GoPremiumFourthFragment target;

  public GoPremiumFourthFragment_ViewBinding(GoPremiumFourthFragment target, View source) {
    this.target = target;

    target.msg = Utils.findRequiredViewAsType(source, R.id.msg, "field 'msg'", TextView.class);
  }

  @Override
  public void unbind() {
    GoPremiumFourthFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msg = null;
  }
}
