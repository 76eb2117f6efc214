/*
 * Connects the PlayQuiz activity's fields to views in its layout and wires three of those views to
 * handler methods on the activity. Plain fields are looked up and typed in one step. The show/hide
 * paragraph toggle, the reference link and the report issue icon are first found as plain views,
 * then cast to their field types and given debouncing click listeners that call the activity.
 * Those three views are kept on this object so unbind can detach their listeners after nulling
 * every bound field.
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

public class PlayQuiz_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared on the first unbind; null marks the bindings as already
   * released.
   */
  private PlayQuiz target;

  /**
   * Kept only so unbind can remove the listener; that anonymous listener holds the activity, so
   * leaving it attached would keep the activity reachable from the view.
   */
  private View showHideParagraphView;

  private View referenceLinkView;

  private View reportIssueView;

  /**
   * target is final because the anonymous click listeners below capture it.
   */
  public PlayQuiz_ViewBinding(final PlayQuiz target, View view) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mSegmentedProgressBar = Utils.findRequiredViewAsType(view, R.id.segmented_progress_bar, "field 'mSegmentedProgressBar'", MaterialProgressBar.class);
    target.mQuestion = Utils.findRequiredViewAsType(view, R.id.question, "field 'mQuestion'", UnicodeTextView.class);
    target.mImageName = Utils.findRequiredViewAsType(view, R.id.imageName, "field 'mImageName'", UnicodeTextView.class);
    // The description names both the field and the handler method, so a missing view gives an
    // error that points at both.
    View showHideParagraph = Utils.findRequiredView(view, R.id.showHideParagraph, "field 'mShowHideParagraph' and method 'onMShowHideParagraphClicked'");
    // castView checks the view already found against the field type and throws, naming the field,
    // if it is not a UnicodeTextView.
    target.mShowHideParagraph = Utils.castView(showHideParagraph, R.id.showHideParagraph, "field 'mShowHideParagraph'", UnicodeTextView.class);
    showHideParagraphView = showHideParagraph;
    // DebouncingOnClickListener drops taps that arrive before the previous click is released on
    // the main thread, so a quick double tap calls the handler once.
    showHideParagraph.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMShowHideParagraphClicked();
      }
    });
    target.mParagraph = Utils.findRequiredViewAsType(view, R.id.paragraph, "field 'mParagraph'", ExpandableTextView.class);
    target.paragraphLayout = Utils.findRequiredViewAsType(view, R.id.paragraphLayout, "field 'paragraphLayout'", RelativeLayout.class);
    target.cardQuestion = Utils.findRequiredViewAsType(view, R.id.card_question, "field 'cardQuestion'", CardView.class);
    target.mTotalQuestion = Utils.findRequiredViewAsType(view, R.id.totalQuestion, "field 'mTotalQuestion'", UnicodeTextView.class);
    target.totalSection = Utils.findRequiredViewAsType(view, R.id.total_section, "field 'totalSection'", RelativeLayout.class);
    target.mCorrectAnswer = Utils.findRequiredViewAsType(view, R.id.correct_answer, "field 'mCorrectAnswer'", UnicodeTextView.class);
    target.cardCorrectAnswerBack = Utils.findRequiredViewAsType(view, R.id.card_correct_answer_back, "field 'cardCorrectAnswerBack'", CardView.class);
    target.expLayout = Utils.findRequiredViewAsType(view, R.id.exp_layout, "field 'expLayout'", LinearLayout.class);
    target.mCorrectAnswerEx = Utils.findRequiredViewAsType(view, R.id.correct_answer_ex, "field 'mCorrectAnswerEx'", UnicodeTextView.class);
    target.mExplanation = Utils.findRequiredViewAsType(view, R.id.explanation, "field 'mExplanation'", UnicodeTextView.class);
    target.mReference = Utils.findRequiredViewAsType(view, R.id.reference, "field 'mReference'", UnicodeTextView.class);
    View referenceLink = Utils.findRequiredView(view, R.id.reference_link, "field 'mReferenceLink' and method 'onMReferenceLinkClicked'");
    target.mReferenceLink = Utils.castView(referenceLink, R.id.reference_link, "field 'mReferenceLink'", UnicodeTextView.class);
    referenceLinkView = referenceLink;
    referenceLink.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMReferenceLinkClicked();
      }
    });
    target.explanation = Utils.findRequiredViewAsType(view, R.id.explanation_layout, "field 'explanation'", LinearLayout.class);
    target.mAnswerOptionList = Utils.findRequiredViewAsType(view, R.id.answerOptionList, "field 'mAnswerOptionList'", CustomRecyclerView.class);
    target.questionLayout = Utils.findRequiredViewAsType(view, R.id.question_layout, "field 'questionLayout'", NestedScrollView.class);
    // The report issue icon calls onViewClicked, not a handler named after its field.
    View reportIssue = Utils.findRequiredView(view, R.id.report_issue, "field 'mReportIssue' and method 'onViewClicked'");
    target.mReportIssue = Utils.castView(reportIssue, R.id.report_issue, "field 'mReportIssue'", ImageView.class);
    reportIssueView = reportIssue;
    reportIssue.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.mFlagQuestionBtn = Utils.findRequiredViewAsType(view, R.id.flagQuestionBtn, "field 'mFlagQuestionBtn'", Button.class);
    target.mSpace = Utils.findRequiredViewAsType(view, R.id.space, "field 'mSpace'", Space.class);
    target.mExplanationBtn = Utils.findRequiredViewAsType(view, R.id.explanationBtn, "field 'mExplanationBtn'", Button.class);
    target.mPreviousQuestion = Utils.findRequiredViewAsType(view, R.id.previousQuestion, "field 'mPreviousQuestion'", Button.class);
    target.mTimer = Utils.findRequiredViewAsType(view, R.id.timer, "field 'mTimer'", UnicodeTextView.class);
    target.mNextQuestion = Utils.findRequiredViewAsType(view, R.id.nextQuestion, "field 'mNextQuestion'", Button.class);
    // Bound as a RelativeLayout here, while PlayQuestionOfTheDay binds the same id as a
    // LinearLayout; each cast follows its own layout.
    target.bottomLayout = Utils.findRequiredViewAsType(view, R.id.bottom_layout, "field 'bottomLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PlayQuiz target = this.target;
    // Throws on a second call; target is copied to a local first so the fields can be cleared
    // after this.target is nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // The saved views are used here because the matching activity fields were already nulled
    // above.
    showHideParagraphView.setOnClickListener(null);
    showHideParagraphView = null;
    referenceLinkView.setOnClickListener(null);
    referenceLinkView = null;
    reportIssueView.setOnClickListener(null);
    reportIssueView = null;
  }
}
