/*
 * Binds four views of the exam builder screen into the activity's fields and clears them again.
 * The constructor looks up each view by ID in the given root and casts it to the field's type, and
 * unbind nulls the fields, which is allowed only once.
 */
package com.garnofen.activity;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.garnofen.R;

import me.relex.circleindicator.CircleIndicator;

import butterknife.internal.Utils;

public class ExamBuilderActivity_ViewBinding implements Unbinder {
  private ExamBuilderActivity target;

  public ExamBuilderActivity_ViewBinding(ExamBuilderActivity target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field description if the ID is missing from the layout or
    // if the view found has another type.
    target.mViewPagerExamBuilder = Utils.findRequiredViewAsType(source, R.id.view_pager_exambuilder, "field 'mViewPagerExamBuilder'", ViewPager.class);
    target.mCirclerIndicator = Utils.findRequiredViewAsType(source, R.id.circle_indicator, "field 'mCirclerIndicator'", CircleIndicator.class);
    target.mNextFragment = Utils.findRequiredViewAsType(source, R.id.next, "field 'mNextFragment'", Button.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    ExamBuilderActivity target = this.target;
    // Reading and dropping the held target before the fields are cleared makes a second unbind
    // throw instead of quietly repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPagerExamBuilder = null;
    target.mCirclerIndicator = null;
    target.mNextFragment = null;
    target.toolbar = null;
  }
}
