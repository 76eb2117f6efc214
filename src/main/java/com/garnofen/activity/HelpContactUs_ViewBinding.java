package com.garnofen.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.garnofen.R;

import unnamed.BindingUtils;

public class HelpContactUs_ViewBinding implements Unbinder {
  private HelpContactUs target;

  public HelpContactUs_ViewBinding(HelpContactUs target, View source) {
    this.target = target;

    target.mUserEmail = BindingUtils.findRequiredViewAsType(source, R.id.et_user_email, "field 'mUserEmail'", EditText.class);
    target.mUserMessage = BindingUtils.findRequiredViewAsType(source, R.id.et_user_message, "field 'mUserMessage'", EditText.class);
    target.cancel = BindingUtils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'cancel'", Button.class);
    target.submit = BindingUtils.findRequiredViewAsType(source, R.id.btn_submit, "field 'submit'", Button.class);
    target.toolbar = BindingUtils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }
}
