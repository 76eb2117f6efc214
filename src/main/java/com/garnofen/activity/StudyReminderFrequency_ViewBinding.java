/*
 * Binds the toolbar of a StudyReminderFrequency screen by id and clears it on unbind; a second
 * unbind throws IllegalStateException because the target reference is dropped the first time.
 */
package com.garnofen.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class StudyReminderFrequency_ViewBinding implements Unbinder {
  private StudyReminderFrequency target;

  public StudyReminderFrequency_ViewBinding(StudyReminderFrequency target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, 2131362448, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    StudyReminderFrequency target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
