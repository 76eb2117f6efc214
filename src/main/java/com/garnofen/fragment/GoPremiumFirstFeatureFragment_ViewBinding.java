package com.garnofen.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.garnofen.R;

import unnamed.BindingUtils;

/**
 * text_view_3 must be a TextView in premium_features_frag_1, or binding fails.
 */
public class GoPremiumFirstFeatureFragment_ViewBinding implements Unbinder {
  private GoPremiumFirstFeatureFragment target;

  public GoPremiumFirstFeatureFragment_ViewBinding(GoPremiumFirstFeatureFragment target,
      View source) {
    this.target = target;

    target.textView3 = BindingUtils.findRequiredViewAsType(source, R.id.text_view_3, "field 'textView3'", TextView.class);
  }
}
