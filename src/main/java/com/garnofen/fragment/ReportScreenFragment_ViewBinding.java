/*
 * Binds ReportScreenFragment's annotated fields to views in the inflated layout, and routes clicks
 * on the submit button and close icon to onMSubmitClicked and onCloseClicked. The constructor runs
 * inside ButterKnife.bind in onCreateView. Each lookup fails with an error naming the field if the
 * view is missing or has the wrong type. unbind releases all of this again.
 */
package com.garnofen.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.garnofen.R;
import butterknife.Unbinder;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class ReportScreenFragment_ViewBinding implements Unbinder {
    private ReportScreenFragment target;

    /**
     * Kept so unbind can detach the click listeners after the target's fields are cleared.
     */
    private View mSubmitView;
    private View mCloseView;

    public ReportScreenFragment_ViewBinding(final ReportScreenFragment target, View source) {
        this.target = target;

        View view;
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mReasonSpinner = Utils.findRequiredViewAsType(source, 2131362179, "field 'mReasonSpinner'", Spinner.class);
        target.mUserComments = Utils.findRequiredViewAsType(source, 2131362202, "field 'mUserComments'", EditText.class);

        view = Utils.findRequiredView(source, 2131362195, "field 'mSubmit' and method 'onMSubmitClicked'");
        target.mSubmit = Utils.castView(view, 2131362195, "field 'mSubmit'", Button.class);
        this.mSubmitView = view;
        // DebouncingOnClickListener ignores a click that arrives before the previous one has been
        // handled, so a fast double tap doesn't start two reports.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onMSubmitClicked();
            }
        });

        view = Utils.findRequiredView(source, 2131361934, "field 'close' and method 'onCloseClicked'");
        target.close = Utils.castView(view, 2131361934, "field 'close'", ImageView.class);
        this.mCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onCloseClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ReportScreenFragment target = this.target;
        // A second call returns here because target is cleared on the first call, so the listener
        // views are never touched twice.
        if (target == null) {
            return;
        }
        this.target = null;

        target.mTitle = null;
        target.mReasonSpinner = null;
        target.mUserComments = null;
        target.mSubmit = null;
        target.close = null;

        mSubmitView.setOnClickListener(null);
        mSubmitView = null;
        mCloseView.setOnClickListener(null);
        mCloseView = null;
    }
}
