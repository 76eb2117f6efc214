package com.garnofen.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.garnofen.R;

import unnamed.BindingUtils;

/**
 * Assigns the holder's three views by id. Each id must resolve to a view of the stated type in the
 * inflated row layout.
 */
public class QuestionOfTheDayDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private QuestionOfTheDayDetailAdapter.ViewHolder target;

  public QuestionOfTheDayDetailAdapter$ViewHolder_ViewBinding(QuestionOfTheDayDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.wrongOrCorrect = BindingUtils.findRequiredViewAsType(source, R.id.wrong_or_correct, "field 'wrongOrCorrect'", RelativeLayout.class);
    target.questionAttempted = BindingUtils.findRequiredViewAsType(source, R.id.question_attempted, "field 'questionAttempted'", TextView.class);
    target.dateAttempted = BindingUtils.findRequiredViewAsType(source, R.id.date_attempted, "field 'dateAttempted'", TextView.class);
  }
}
