/*
 * Sets ResetPassword's toolbar field from R.id.toolbar in the given view and fails if the view is
 * missing. unbind clears the field and may run only once, because a second call throws
 * IllegalStateException.
 */
package com.garnofen.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.garnofen.R;

import butterknife.internal.Utils;

public class ResetPassword_ViewBinding implements Unbinder {

    private ResetPassword target;

    public ResetPassword_ViewBinding(ResetPassword target, View source) {
        this.target = target;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'",
                Toolbar.class);
    }

    @Override
    public void unbind() {
        ResetPassword target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.toolbar = null;
    }
}
