/*
 * Sets the fragment's textView3 from the given view when built and clears it on unbind. The lookup
 * throws if the view is missing or is not a TextView, and a second unbind throws because the
 * target is already cleared.
 */
package com.garnofen.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.garnofen.R;

import butterknife.internal.Utils;

public class GoPremiumFirstFeatureFragment_ViewBinding implements Unbinder {
  private GoPremiumFirstFeatureFragment target;

  public GoPremiumFirstFeatureFragment_ViewBinding(GoPremiumFirstFeatureFragment target,
      View source) {
    this.target = target;

    target.textView3 = Utils.findRequiredViewAsType(source, R.id.text_view_3, "field 'textView3'", TextView.class);
  }

  @Override
  public void unbind() {
    GoPremiumFirstFeatureFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView3 = null;
  }
}
