/*
 * Generated view binding that looks up the activity's required toolbar view and assigns it to the
 * toolbar field. unbind clears that field once.
 */
package com.garnofen.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.garnofen.R;

import butterknife.internal.Utils;

public class AllCorrectIncorrectActivity_ViewBinding implements Unbinder {
   private AllCorrectIncorrectActivity target;

   public AllCorrectIncorrectActivity_ViewBinding(AllCorrectIncorrectActivity target, View source) {
      this.target = target;
      target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
   }

   public void unbind() {
      AllCorrectIncorrectActivity target = this.target;
      // After the first unbind, target is null, so a second call throws instead of clearing again.
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.toolbar = null;
      }
   }
}
