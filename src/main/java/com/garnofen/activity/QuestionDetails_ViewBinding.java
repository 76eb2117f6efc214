/*
 * Sets the four ButterKnife-bound view fields of QuestionDetails by looking up their ids under a
 * root view, and sets them back to null on unbind.
 */
package com.garnofen.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import at.blogc.android.views.ExpandableTextView;

import butterknife.Unbinder;

import com.garnofen.R;

import butterknife.internal.Utils;

public class QuestionDetails_ViewBinding implements Unbinder {
  private QuestionDetails target;

  /**
   * findRequiredViewAsType throws if an id is missing from the layout or the view has another
   * type. The quoted field description goes into the error message.
   */
  public QuestionDetails_ViewBinding(QuestionDetails target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mShowHideParagraph = Utils.findRequiredViewAsType(source, R.id.mShowHideParagraph, "field 'mShowHideParagraph'", TextView.class);
    target.mParagraph = Utils.findRequiredViewAsType(source, R.id.mParagraph, "field 'mParagraph'", ExpandableTextView.class);
    target.paragraphLayout = Utils.findRequiredViewAsType(source, R.id.paragraphLayout, "field 'paragraphLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    QuestionDetails target = this.target;
    // A binding can be cleared only once, so a second unbind throws instead of clearing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mShowHideParagraph = null;
    target.mParagraph = null;
    target.paragraphLayout = null;
  }
}
