/*
 * Binds the contact form's two text fields, its cancel and submit buttons, and the toolbar into
 * the activity. Binding fails at once if any ID is missing or has the wrong view type.
 */
package com.garnofen.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.garnofen.R;

import butterknife.internal.Utils;

public class HelpContactUs_ViewBinding implements Unbinder {
  private HelpContactUs target;

  public HelpContactUs_ViewBinding(HelpContactUs target, View source) {
    this.target = target;

    target.mUserEmail = Utils.findRequiredViewAsType(source, R.id.et_user_email, "field 'mUserEmail'", EditText.class);
    target.mUserMessage = Utils.findRequiredViewAsType(source, R.id.et_user_message, "field 'mUserMessage'", EditText.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'cancel'", Button.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'submit'", Button.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    HelpContactUs target = this.target;
    // The target reference is dropped before the fields are cleared, so only the first unbind
    // succeeds and any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserEmail = null;
    target.mUserMessage = null;
    target.cancel = null;
    target.submit = null;
    target.toolbar = null;
  }
}
