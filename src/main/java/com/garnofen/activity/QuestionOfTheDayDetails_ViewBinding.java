/*
 * Sets the fifteen ButterKnife-bound view fields of QuestionOfTheDayDetails by looking up their
 * ids under the root view passed in, and clears them all again on unbind.
 */
package com.garnofen.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import at.blogc.android.views.ExpandableTextView;

import butterknife.Unbinder;

import com.custom.CustomListView;
import com.garnofen.R;

import butterknife.internal.Utils;

public class QuestionOfTheDayDetails_ViewBinding implements Unbinder {
  private QuestionOfTheDayDetails target;

  /**
   * Each lookup throws if its id is missing from the inflated layout or the view has another type.
   * The quoted description names the field in the error message, so a broken layout fails here in
   * onCreate and not later.
   */
  public QuestionOfTheDayDetails_ViewBinding(QuestionOfTheDayDetails target, View source) {
    this.target = target;

    target.mQuestion = Utils.findRequiredViewAsType(source, R.id.mQuestion, "field 'mQuestion'", TextView.class);
    target.mImageName = Utils.findRequiredViewAsType(source, R.id.mImageName, "field 'mImageName'", TextView.class);
    target.paragraphLayout = Utils.findRequiredViewAsType(source, R.id.paragraphLayout, "field 'paragraphLayout'", RelativeLayout.class);
    target.mShowHideParagraph = Utils.findRequiredViewAsType(source, R.id.mShowHideParagraph, "field 'mShowHideParagraph'", TextView.class);
    target.mParagraph = Utils.findRequiredViewAsType(source, R.id.mParagraph, "field 'mParagraph'", ExpandableTextView.class);
    target.mCorrectAnswerEx = Utils.findRequiredViewAsType(source, R.id.mCorrectAnswerEx, "field 'mCorrectAnswerEx'", TextView.class);
    target.mCorrectAnswer = Utils.findRequiredViewAsType(source, R.id.mCorrectAnswer, "field 'mCorrectAnswer'", TextView.class);
    target.mExplanation = Utils.findRequiredViewAsType(source, R.id.mExplanation, "field 'mExplanation'", TextView.class);
    target.mReference = Utils.findRequiredViewAsType(source, R.id.mReference, "field 'mReference'", TextView.class);
    target.mAnswerOptionList = Utils.findRequiredViewAsType(source, R.id.mAnswerOptionList, "field 'mAnswerOptionList'", CustomListView.class);
    target.mExplanationBtn = Utils.findRequiredViewAsType(source, R.id.mExplanationBtn, "field 'mExplanationBtn'", Button.class);
    target.explanation = Utils.findRequiredViewAsType(source, R.id.explanation, "field 'explanation'", LinearLayout.class);
    // The description names the field bottomLayout rather than its view id, so a failure message
    // points at the Java field.
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_li, "field 'bottomLayout'", LinearLayout.class);
    target.mReference_link = Utils.findRequiredViewAsType(source, R.id.mReference_link, "field 'mReference_link'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    QuestionOfTheDayDetails target = this.target;
    // target doubles as the "already bound" flag. After the first unbind it is null, so a second
    // call throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is reset to null here, so the activity holds no view
    // references after unbinding.
    target.mQuestion = null;
    target.mImageName = null;
    target.paragraphLayout = null;
    target.mShowHideParagraph = null;
    target.mParagraph = null;
    target.mCorrectAnswerEx = null;
    target.mCorrectAnswer = null;
    target.mExplanation = null;
    target.mReference = null;
    target.mAnswerOptionList = null;
    target.mExplanationBtn = null;
    target.explanation = null;
    target.bottomLayout = null;
    target.mReference_link = null;
    target.toolbar = null;
  }
}
