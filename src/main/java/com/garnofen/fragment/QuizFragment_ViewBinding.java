/*
 * Connects the six @BindView fields of QuizFragment to views in the inflated layout and releases
 * them again. The constructor looks up each id in source and assigns it to the fragment, and
 * unbind sets each field back to null.
 */
package com.garnofen.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.garnofen.R;

import link.fls.swipestack.SwipeStack;

import butterknife.internal.Utils;

public class QuizFragment_ViewBinding implements Unbinder {
    private QuizFragment target;

    /**
     * findRequiredViewAsType throws if an id is missing from source or the view has a different
     * type; the quoted field name appears in that error.
     */
    public QuizFragment_ViewBinding(QuizFragment target, View source) {
        this.target = target;

        target.questionOfTheDayLayout = Utils.findRequiredViewAsType(source, R.id.question_of_the_day_layout, "field 'questionOfTheDayLayout'", RelativeLayout.class);
        target.quoteSwipeCard = Utils.findRequiredViewAsType(source, R.id.quote_swipe_card, "field 'quoteSwipeCard'", SwipeStack.class);
        target.mTapToSee = Utils.findRequiredViewAsType(source, R.id.mTapToSee, "field 'mTapToSee'", TextView.class);
        target.mExamDate = Utils.findRequiredViewAsType(source, R.id.mExamDate, "field 'mExamDate'", TextView.class);
        target.mNoDataAvailable = Utils.findRequiredViewAsType(source, R.id.mNoDataAvailable, "field 'mNoDataAvailable'", TextView.class);
        target.questionOfTheDayCount = Utils.findRequiredViewAsType(source, R.id.question_of_the_day_count, "field 'questionOfTheDayCount'", TextView.class);
    }

    /**
     * Clears target before nulling the fields, so a second call returns early at the null check.
     */
    @Override
    public void unbind() {
        QuizFragment target = this.target;
        if (target == null) {
            return;
        }
        this.target = null;

        target.questionOfTheDayLayout = null;
        target.quoteSwipeCard = null;
        target.mTapToSee = null;
        target.mExamDate = null;
        target.mNoDataAvailable = null;
        target.questionOfTheDayCount = null;
    }
}
