package com.garnofen.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.custom.CustomRecyclerView;
import com.garnofen.R;

import org.eazegraph.lib.charts.PieChart;

import unnamed.BindingUtils;

/**
 * Fills the history screen's bound fields from its layout. It runs from ButterKnife.bind, so
 * setContentView must come first. Each id must exist in that layout with the view type named here.
 */
public class QuestionOfTheDayHistory_ViewBinding implements Unbinder {
  private QuestionOfTheDayHistory target;

  public QuestionOfTheDayHistory_ViewBinding(QuestionOfTheDayHistory target, View source) {
    this.target = target;

    target.pieChart = BindingUtils.findRequiredViewAsType(source, R.id.pie_chart, "field 'pieChart'", PieChart.class);
    target.correctQuestion = BindingUtils.findRequiredViewAsType(source, R.id.correct_question, "field 'correctQuestion'", TextView.class);
    target.wrongQuestion = BindingUtils.findRequiredViewAsType(source, R.id.wrong_question, "field 'wrongQuestion'", TextView.class);
    target.totalQuestion = BindingUtils.findRequiredViewAsType(source, R.id.total_question, "field 'totalQuestion'", TextView.class);
    target.questionOfTheDayRecycler = BindingUtils.findRequiredViewAsType(source, R.id.question_of_the_day_recycler, "field 'questionOfTheDayRecycler'", CustomRecyclerView.class);
    target.correctPercentage = BindingUtils.findRequiredViewAsType(source, R.id.correct_percentage, "field 'correctPercentage'", TextView.class);
    target.wrongPercentage = BindingUtils.findRequiredViewAsType(source, R.id.wrong_percentage, "field 'wrongPercentage'", TextView.class);
    target.toolbar = BindingUtils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

}
