/*
 * Fills the three view fields of an adapter row holder from its inflated row view and clears them
 * again on unbind. The constructor looks each view up by id and throws if one is missing or of the
 * wrong type. Unbind nulls the holder's fields and this object's reference to the holder.
 */
package com.garnofen.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.garnofen.R;

import butterknife.internal.Utils;

public class QuestionOfTheDayDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private QuestionOfTheDayDetailAdapter.ViewHolder target;

  public QuestionOfTheDayDetailAdapter$ViewHolder_ViewBinding(QuestionOfTheDayDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.wrongOrCorrect = Utils.findRequiredViewAsType(source, R.id.wrong_or_correct, "field 'wrongOrCorrect'", RelativeLayout.class);
    target.questionAttempted = Utils.findRequiredViewAsType(source, R.id.question_attempted, "field 'questionAttempted'", TextView.class);
    target.dateAttempted = Utils.findRequiredViewAsType(source, R.id.date_attempted, "field 'dateAttempted'", TextView.class);
  }

  @Override
  public void unbind() {
    QuestionOfTheDayDetailAdapter.ViewHolder target = this.target;
    // A second unbind call finds the target already cleared and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wrongOrCorrect = null;
    target.questionAttempted = null;
    target.dateAttempted = null;
  }
}
