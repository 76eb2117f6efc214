/*
 * Binds the real exam simulator's fields to views in its layout. It also wires four click
 * handlers: the paragraph toggle, the reference link, the report-issue icon and the explanation
 * button. Each clickable view is looked up as a plain View, cast to its field's type, and kept in
 * a private field of this class. It then gets a DebouncingOnClickListener that forwards to a
 * method on the target. unbind nulls every bound field of the target, then detaches the four
 * listeners and drops the saved views, so those views stop referencing the activity.
 */
package com.garnofen.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import at.blogc.android.views.ExpandableTextView;

import butterknife.Unbinder;

import com.custom.CustomRecyclerView;
import com.custom.UnicodeTextView;
import com.garnofen.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class RealTimeSimulator_ViewBinding implements Unbinder {
  private RealTimeSimulator target;

  /**
   * This and the next three fields keep the clickable views so unbind can remove their listeners.
   * The target's own fields are nulled first and cannot be used for that.
   */
  private View showHideParagraphView;

  private View referenceLinkView;

  private View reportIssueView;

  private View explanationBtnView;

  /**
   * target is final so the anonymous listeners below can capture it.
   */
  public RealTimeSimulator_ViewBinding(final RealTimeSimulator target, View source) {
    this.target = target;

    // Reused for each view that also gets a click listener, before it is cast and stored.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mSegmentedProgressBar = Utils.findRequiredViewAsType(source, R.id.segmented_progress_bar, "field 'mSegmentedProgressBar'", MaterialProgressBar.class);
    target.mQuestion = Utils.findRequiredViewAsType(source, R.id.question, "field 'mQuestion'", UnicodeTextView.class);
    target.mImageName = Utils.findRequiredViewAsType(source, R.id.image_name, "field 'mImageName'", UnicodeTextView.class);
    // The description names both the field and the handler method, so an error for a missing view
    // reports both.
    view = Utils.findRequiredView(source, R.id.show_hide_paragraph, "field 'mShowHideParagraph' and method 'onMShowHideParagraphClicked'");
    // castView throws if the found view is not a UnicodeTextView, so the field never holds a view
    // of another type.
    target.mShowHideParagraph = Utils.castView(view, R.id.show_hide_paragraph, "field 'mShowHideParagraph'", UnicodeTextView.class);
    showHideParagraphView = view;
    // After one click, a DebouncingOnClickListener ignores further clicks on any debounced view
    // until the main thread runs the reset it posted. A quick double tap therefore calls the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMShowHideParagraphClicked();
      }
    });
    target.mParagraph = Utils.findRequiredViewAsType(source, R.id.paragraph, "field 'mParagraph'", ExpandableTextView.class);
    target.paragraphLayout = Utils.findRequiredViewAsType(source, R.id.paragraph_layout, "field 'paragraphLayout'", RelativeLayout.class);
    target.cardQuestion = Utils.findRequiredViewAsType(source, R.id.card_question, "field 'cardQuestion'", CardView.class);
    target.mTotalQuestion = Utils.findRequiredViewAsType(source, R.id.mTotalQuestion, "field 'mTotalQuestion'", UnicodeTextView.class);
    target.totalSection = Utils.findRequiredViewAsType(source, R.id.total_section, "field 'totalSection'", RelativeLayout.class);
    target.mCorrectAnswer = Utils.findRequiredViewAsType(source, R.id.correct_answer, "field 'mCorrectAnswer'", UnicodeTextView.class);
    target.cardCorrectAnswerBack = Utils.findRequiredViewAsType(source, R.id.card_correct_answer_back, "field 'cardCorrectAnswerBack'", CardView.class);
    target.expLayout = Utils.findRequiredViewAsType(source, R.id.exp_layout, "field 'expLayout'", LinearLayout.class);
    target.mCorrectAnswerEx = Utils.findRequiredViewAsType(source, R.id.correct_answer_ex, "field 'mCorrectAnswerEx'", UnicodeTextView.class);
    target.mExplanation = Utils.findRequiredViewAsType(source, R.id.explanation, "field 'mExplanation'", UnicodeTextView.class);
    target.mReference = Utils.findRequiredViewAsType(source, R.id.reference, "field 'mReference'", UnicodeTextView.class);
    // Same pattern as the paragraph toggle: find, cast, save, then attach a debounced listener.
    view = Utils.findRequiredView(source, R.id.reference_link, "field 'mReferenceLink' and method 'onMReferenceLinkClicked'");
    target.mReferenceLink = Utils.castView(view, R.id.reference_link, "field 'mReferenceLink'", UnicodeTextView.class);
    referenceLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMReferenceLinkClicked();
      }
    });
    target.explanation = Utils.findRequiredViewAsType(source, R.id.explanation_layout, "field 'explanation'", LinearLayout.class);
    target.mAnswerOptionList = Utils.findRequiredViewAsType(source, R.id.answer_option_list, "field 'mAnswerOptionList'", CustomRecyclerView.class);
    target.questionLayout = Utils.findRequiredViewAsType(source, R.id.question_layout, "field 'questionLayout'", NestedScrollView.class);
    // The report-issue icon forwards to the target's onViewClicked.
    view = Utils.findRequiredView(source, R.id.report_issue, "field 'mReportIssue' and method 'onViewClicked'");
    target.mReportIssue = Utils.castView(view, R.id.report_issue, "field 'mReportIssue'", ImageView.class);
    reportIssueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    // The flag button, the space, the previous and next buttons, the timer and the bottom layout
    // are bound without click listeners in this class.
    target.mFlagQuestionBtn = Utils.findRequiredViewAsType(source, R.id.flag_question_btn, "field 'mFlagQuestionBtn'", Button.class);
    target.mSpace = Utils.findRequiredViewAsType(source, R.id.space, "field 'mSpace'", Space.class);
    view = Utils.findRequiredView(source, R.id.explanation_btn, "field 'mExplanationBtn' and method 'onMExplanationBtnClicked'");
    target.mExplanationBtn = Utils.castView(view, R.id.explanation_btn, "field 'mExplanationBtn'", Button.class);
    explanationBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMExplanationBtnClicked();
      }
    });
    target.mPreviousQuestion = Utils.findRequiredViewAsType(source, R.id.previous_question, "field 'mPreviousQuestion'", Button.class);
    target.mTimer = Utils.findRequiredViewAsType(source, R.id.timer, "field 'mTimer'", UnicodeTextView.class);
    target.mNextQuestion = Utils.findRequiredViewAsType(source, R.id.next_question, "field 'mNextQuestion'", Button.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    RealTimeSimulator target = this.target;
    // A second unbind throws here, before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled first; the listeners are detached afterwards through the saved views.
    target.toolbar = null;
    target.mSegmentedProgressBar = null;
    target.mQuestion = null;
    target.mImageName = null;
    target.mShowHideParagraph = null;
    target.mParagraph = null;
    target.paragraphLayout = null;
    target.cardQuestion = null;
    target.mTotalQuestion = null;
    target.totalSection = null;
    target.mCorrectAnswer = null;
    target.cardCorrectAnswerBack = null;
    target.expLayout = null;
    target.mCorrectAnswerEx = null;
    target.mExplanation = null;
    target.mReference = null;
    target.mReferenceLink = null;
    target.explanation = null;
    target.mAnswerOptionList = null;
    target.questionLayout = null;
    target.mReportIssue = null;
    target.mFlagQuestionBtn = null;
    target.mSpace = null;
    target.mExplanationBtn = null;
    target.mPreviousQuestion = null;
    target.mTimer = null;
    target.mNextQuestion = null;
    target.bottomLayout = null;

    // Removing each listener drops the anonymous class's captured reference to the activity. The
    // saved view is then released.
    showHideParagraphView.setOnClickListener(null);
    showHideParagraphView = null;
    referenceLinkView.setOnClickListener(null);
    referenceLinkView = null;
    reportIssueView.setOnClickListener(null);
    reportIssueView = null;
    explanationBtnView.setOnClickListener(null);
    explanationBtnView = null;
  }
}
