/*
 * Connects the PlayQuestionOfTheDay activity's annotated fields to views in its layout and clears
 * them again. The constructor looks up each id in the given root view and assigns it to the
 * matching field, and unbind nulls the same fields. No click listeners are attached here, since
 * the activity registers its own in onCreate.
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

import com.custom.CustomRecyclerView;
import com.garnofen.R;

import butterknife.internal.Utils;

public class PlayQuestionOfTheDay_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private PlayQuestionOfTheDay target;

  public PlayQuestionOfTheDay_ViewBinding(PlayQuestionOfTheDay target, View view) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, if the id is missing from the layout
    // or the view has another type, so every id listed here must exist in
    // play_question_of_the_day.
    target.mQuestion = Utils.findRequiredViewAsType(view, R.id.question, "field 'mQuestion'", TextView.class);
    target.mImageName = Utils.findRequiredViewAsType(view, R.id.imageName, "field 'mImageName'", TextView.class);
    target.paragraphLayout = Utils.findRequiredViewAsType(view, R.id.paragraphLayout, "field 'paragraphLayout'", RelativeLayout.class);
    target.mShowHideParagraph = Utils.findRequiredViewAsType(view, R.id.showHideParagraph, "field 'mShowHideParagraph'", TextView.class);
    target.mParagraph = Utils.findRequiredViewAsType(view, R.id.paragraph, "field 'mParagraph'", ExpandableTextView.class);
    target.mCorrectAnswerEx = Utils.findRequiredViewAsType(view, R.id.correct_answer_ex, "field 'mCorrectAnswerEx'", TextView.class);
    target.mCorrectAnswer = Utils.findRequiredViewAsType(view, R.id.correct_answer, "field 'mCorrectAnswer'", TextView.class);
    target.mExplanation = Utils.findRequiredViewAsType(view, R.id.explanation, "field 'mExplanation'", TextView.class);
    target.mReference = Utils.findRequiredViewAsType(view, R.id.reference, "field 'mReference'", TextView.class);
    target.mAnswerOptionList = Utils.findRequiredViewAsType(view, R.id.answerOptionList, "field 'mAnswerOptionList'", CustomRecyclerView.class);
    target.mExplanationBtn = Utils.findRequiredViewAsType(view, R.id.explanationBtn, "field 'mExplanationBtn'", Button.class);
    target.explanation = Utils.findRequiredViewAsType(view, R.id.explanation_layout, "field 'explanation'", LinearLayout.class);
    target.bottomLayout = Utils.findRequiredViewAsType(view, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
    target.mReference_link = Utils.findRequiredViewAsType(view, R.id.reference_link, "field 'mReference_link'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    PlayQuestionOfTheDay target = this.target;
    // A second call throws instead of clearing again; target is copied to a local first so the
    // fields can still be nulled after this.target is dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
