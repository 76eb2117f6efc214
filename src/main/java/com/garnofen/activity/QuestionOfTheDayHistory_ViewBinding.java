/*
 * Connects the history screen's annotated fields to the views in its inflated layout, and later
 * releases them. The constructor looks up each id under the given root, checks that the view
 * exists and has the expected type, and assigns it to the target's field. unbind nulls the same
 * fields. It must be called after construction, and at most once.
 */
package com.garnofen.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.custom.CustomRecyclerView;
import com.garnofen.R;

import org.eazegraph.lib.charts.PieChart;

import butterknife.internal.Utils;

public class QuestionOfTheDayHistory_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are active. Setting it to null in unbind marks the bindings as
   * cleared.
   */
  private QuestionOfTheDayHistory target;

  public QuestionOfTheDayHistory_ViewBinding(QuestionOfTheDayHistory target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has the wrong type. The
    // quoted field name appears in the error message.
    target.pieChart = Utils.findRequiredViewAsType(source, R.id.pie_chart, "field 'pieChart'", PieChart.class);
    target.correctQuestion = Utils.findRequiredViewAsType(source, R.id.correct_question, "field 'correctQuestion'", TextView.class);
    target.wrongQuestion = Utils.findRequiredViewAsType(source, R.id.wrong_question, "field 'wrongQuestion'", TextView.class);
    target.totalQuestion = Utils.findRequiredViewAsType(source, R.id.total_question, "field 'totalQuestion'", TextView.class);
    target.questionOfTheDayRecycler = Utils.findRequiredViewAsType(source, R.id.question_of_the_day_recycler, "field 'questionOfTheDayRecycler'", CustomRecyclerView.class);
    target.correctPercentage = Utils.findRequiredViewAsType(source, R.id.correct_percentage, "field 'correctPercentage'", TextView.class);
    target.wrongPercentage = Utils.findRequiredViewAsType(source, R.id.wrong_percentage, "field 'wrongPercentage'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    QuestionOfTheDayHistory target = this.target;
    // A second unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pieChart = null;
    target.correctQuestion = null;
    target.wrongQuestion = null;
    target.totalQuestion = null;
    target.questionOfTheDayRecycler = null;
    target.correctPercentage = null;
    target.wrongPercentage = null;
    target.toolbar = null;
  }
}
