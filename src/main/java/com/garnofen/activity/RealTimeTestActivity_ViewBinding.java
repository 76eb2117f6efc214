package com.garnofen.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.garnofen.R;

import unnamed.BindingUtils;

/**
 * Binds the real-test screen's fields only. No listeners are set here; the start button's click is
 * wired in onCreate.
 */
public class RealTimeTestActivity_ViewBinding implements Unbinder {
  private RealTimeTestActivity target;

  public RealTimeTestActivity_ViewBinding(RealTimeTestActivity target, View source) {
    this.target = target;

    // The field is a plain View, so there is no typed cast and any view type in the layout fits.
    target.mPlayRealTime = BindingUtils.findRequiredView(source, R.id.mPlayRealTime, "field 'mPlayRealTime'");
    target.isPaidLock = BindingUtils.findRequiredViewAsType(source, R.id.isPaidLock, "field 'isPaidLock'", ImageView.class);
    target.toolbar = BindingUtils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mRealTotalQuestions = BindingUtils.findRequiredViewAsType(source, R.id.real_total_questions, "field 'mRealTotalQuestions'", TextView.class);
    target.mRealTotalTime = BindingUtils.findRequiredViewAsType(source, R.id.real_total_time, "field 'mRealTotalTime'", TextView.class);
    target.mRealPassing = BindingUtils.findRequiredViewAsType(source, R.id.real_passing, "field 'mRealPassing'", TextView.class);
    target.mRealMsg = BindingUtils.findRequiredViewAsType(source, R.id.real_msg, "field 'mRealMsg'", TextView.class);
  }

}
