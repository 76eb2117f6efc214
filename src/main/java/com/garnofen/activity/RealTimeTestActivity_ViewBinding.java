/*
 * Binds the exam intro screen's seven annotated fields to views in its layout, and nulls them
 * again in unbind. Each lookup throws if its id is missing or the view has the wrong type. No
 * click listeners are set here; the activity attaches the play handler itself.
 */
package com.garnofen.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.garnofen.R;

import butterknife.internal.Utils;

public class RealTimeTestActivity_ViewBinding implements Unbinder {
  private RealTimeTestActivity target;

  public RealTimeTestActivity_ViewBinding(RealTimeTestActivity target, View source) {
    this.target = target;

    // findRequiredView is used without a type check because the field's declared type is View.
    target.mPlayRealTime = Utils.findRequiredView(source, R.id.mPlayRealTime, "field 'mPlayRealTime'");
    target.isPaidLock = Utils.findRequiredViewAsType(source, R.id.isPaidLock, "field 'isPaidLock'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mRealTotalQuestions = Utils.findRequiredViewAsType(source, R.id.real_total_questions, "field 'mRealTotalQuestions'", TextView.class);
    target.mRealTotalTime = Utils.findRequiredViewAsType(source, R.id.real_total_time, "field 'mRealTotalTime'", TextView.class);
    target.mRealPassing = Utils.findRequiredViewAsType(source, R.id.real_passing, "field 'mRealPassing'", TextView.class);
    target.mRealMsg = Utils.findRequiredViewAsType(source, R.id.real_msg, "field 'mRealMsg'", TextView.class);
  }

  @Override
  public void unbind() {
    RealTimeTestActivity target = this.target;
    // Calling unbind a second time throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPlayRealTime = null;
    target.isPaidLock = null;
    target.toolbar = null;
    target.mRealTotalQuestions = null;
    target.mRealTotalTime = null;
    target.mRealPassing = null;
    target.mRealMsg = null;
  }
}
