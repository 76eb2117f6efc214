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

import unnamed.BindingUtils;
import unnamed.ClickCallback;

/**
 * Binds the simulator screen's views and wires four click handlers, each forwarding straight to a
 * no-argument method on the activity.
 */
public class RealTimeSimulator_ViewBinding implements Unbinder {
  private RealTimeSimulator target;

  /**
   * Views that received a click listener are also kept here, apart from the activity's typed
   * fields.
   */
  private View showHideParagraphView;

  private View referenceLinkView;

  private View reportIssueView;

  private View explanationBtnView;

  /**
   * target is final because the anonymous listeners below capture it.
   */
  public RealTimeSimulator_ViewBinding(final RealTimeSimulator target, View source) {
    this.target = target;

    View view;
    target.toolbar = BindingUtils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mSegmentedProgressBar = BindingUtils.findRequiredViewAsType(source, R.id.segmented_progress_bar, "field 'mSegmentedProgressBar'", MaterialProgressBar.class);
    target.mQuestion = BindingUtils.findRequiredViewAsType(source, R.id.question, "field 'mQuestion'", UnicodeTextView.class);
    target.mImageName = BindingUtils.findRequiredViewAsType(source, R.id.image_name, "field 'mImageName'", UnicodeTextView.class);
    // Looked up untyped first because the same view both gets a listener and is cast for the
    // field. Both refer to one view.
    view = BindingUtils.findRequiredView(source, R.id.show_hide_paragraph, "field 'mShowHideParagraph' and method 'onMShowHideParagraphClicked'");
    target.mShowHideParagraph = BindingUtils.castView(view, R.id.show_hide_paragraph, "field 'mShowHideParagraph'", UnicodeTextView.class);
    showHideParagraphView = view;
    // The click goes directly to the activity, so that method must exist and take no arguments.
    view.setOnClickListener(new ClickCallback() {
      @Override
      public void doClick(View v) {
        target.onMShowHideParagraphClicked();
      }
    });
    // The layout must declare this view as ExpandableTextView, or the typed lookup cannot match.
    target.mParagraph = BindingUtils.findRequiredViewAsType(source, R.id.paragraph, "field 'mParagraph'", ExpandableTextView.class);
    target.paragraphLayout = BindingUtils.findRequiredViewAsType(source, R.id.paragraph_layout, "field 'paragraphLayout'", RelativeLayout.class);
    target.cardQuestion = BindingUtils.findRequiredViewAsType(source, R.id.card_question, "field 'cardQuestion'", CardView.class);
    // This id uses the field-style name rather than snake case. The layout id has to match it
    // exactly.
    target.mTotalQuestion = BindingUtils.findRequiredViewAsType(source, R.id.mTotalQuestion, "field 'mTotalQuestion'", UnicodeTextView.class);
    target.totalSection = BindingUtils.findRequiredViewAsType(source, R.id.total_section, "field 'totalSection'", RelativeLayout.class);
    target.mCorrectAnswer = BindingUtils.findRequiredViewAsType(source, R.id.correct_answer, "field 'mCorrectAnswer'", UnicodeTextView.class);
    target.cardCorrectAnswerBack = BindingUtils.findRequiredViewAsType(source, R.id.card_correct_answer_back, "field 'cardCorrectAnswerBack'", CardView.class);
    target.expLayout = BindingUtils.findRequiredViewAsType(source, R.id.exp_layout, "field 'expLayout'", LinearLayout.class);
    target.mCorrectAnswerEx = BindingUtils.findRequiredViewAsType(source, R.id.correct_answer_ex, "field 'mCorrectAnswerEx'", UnicodeTextView.class);
    target.mExplanation = BindingUtils.findRequiredViewAsType(source, R.id.explanation, "field 'mExplanation'", UnicodeTextView.class);
    target.mReference = BindingUtils.findRequiredViewAsType(source, R.id.reference, "field 'mReference'", UnicodeTextView.class);
    view = BindingUtils.findRequiredView(source, R.id.reference_link, "field 'mReferenceLink' and method 'onMReferenceLinkClicked'");
    target.mReferenceLink = BindingUtils.castView(view, R.id.reference_link, "field 'mReferenceLink'", UnicodeTextView.class);
    referenceLinkView = view;
    view.setOnClickListener(new ClickCallback() {
      @Override
      public void doClick(View v) {
        target.onMReferenceLinkClicked();
      }
    });
    target.explanation = BindingUtils.findRequiredViewAsType(source, R.id.explanation_layout, "field 'explanation'", LinearLayout.class);
    target.mAnswerOptionList = BindingUtils.findRequiredViewAsType(source, R.id.answer_option_list, "field 'mAnswerOptionList'", CustomRecyclerView.class);
    target.questionLayout = BindingUtils.findRequiredViewAsType(source, R.id.question_layout, "field 'questionLayout'", NestedScrollView.class);
    // The report icon is the only view routed to onViewClicked in this binding.
    view = BindingUtils.findRequiredView(source, R.id.report_issue, "field 'mReportIssue' and method 'onViewClicked'");
    target.mReportIssue = BindingUtils.castView(view, R.id.report_issue, "field 'mReportIssue'", ImageView.class);
    reportIssueView = view;
    view.setOnClickListener(new ClickCallback() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    // The flag button is bound as a field only and gets no listener here.
    target.mFlagQuestionBtn = BindingUtils.findRequiredViewAsType(source, R.id.flag_question_btn, "field 'mFlagQuestionBtn'", Button.class);
    target.mSpace = BindingUtils.findRequiredViewAsType(source, R.id.space, "field 'mSpace'", Space.class);
    view = BindingUtils.findRequiredView(source, R.id.explanation_btn, "field 'mExplanationBtn' and method 'onMExplanationBtnClicked'");
    target.mExplanationBtn = BindingUtils.castView(view, R.id.explanation_btn, "field 'mExplanationBtn'", Button.class);
    explanationBtnView = view;
    view.setOnClickListener(new ClickCallback() {
      @Override
      public void doClick(View v) {
        target.onMExplanationBtnClicked();
      }
    });
    target.mPreviousQuestion = BindingUtils.findRequiredViewAsType(source, R.id.previous_question, "field 'mPreviousQuestion'", Button.class);
    target.mTimer = BindingUtils.findRequiredViewAsType(source, R.id.timer, "field 'mTimer'", UnicodeTextView.class);
    target.mNextQuestion = BindingUtils.findRequiredViewAsType(source, R.id.next_question, "field 'mNextQuestion'", Button.class);
    target.bottomLayout = BindingUtils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", RelativeLayout.class);
  }
}
