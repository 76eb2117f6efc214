package com.garnofen.activity;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.garnofen.R;

import me.relex.circleindicator.CircleIndicator;

import unnamed.BindingUtils;

public class ExamBuilderActivity_ViewBinding implements Unbinder {
  private ExamBuilderActivity target;

  public ExamBuilderActivity_ViewBinding(ExamBuilderActivity target, View source) {
    this.target = target;

    target.mViewPagerExamBuilder = BindingUtils.findRequiredViewAsType(source, R.id.view_pager_exambuilder, "field 'mViewPagerExamBuilder'", ViewPager.class);
    target.mCirclerIndicator = BindingUtils.findRequiredViewAsType(source, R.id.circle_indicator, "field 'mCirclerIndicator'", CircleIndicator.class);
    target.mNextFragment = BindingUtils.findRequiredViewAsType(source, R.id.next, "field 'mNextFragment'", Button.class);
    target.toolbar = BindingUtils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }
}
