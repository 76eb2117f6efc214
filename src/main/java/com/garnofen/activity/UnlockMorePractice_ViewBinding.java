/*
 * Binds the four action rows, their four status labels, the upgrade banner and the toolbar of an
 * UnlockMorePractice screen by resource id, and sets all ten fields back to null on unbind.
 */
package com.garnofen.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.custom.UpgradeBannerView;

import butterknife.internal.Utils;

public class UnlockMorePractice_ViewBinding implements Unbinder {
  private UnlockMorePractice target;

  public UnlockMorePractice_ViewBinding(UnlockMorePractice target, View source) {
    this.target = target;

    // The rows are found as plain Views with findRequiredView, while the labels, banner and
    // toolbar are also type-checked against their declared classes; any missing id makes binding
    // fail.
    target.twitter = Utils.findRequiredView(source, 2131362465, "field 'twitter'");
    target.facebookMention = Utils.findRequiredView(source, 2131362033, "field 'facebookMention'");
    target.facebookLike = Utils.findRequiredView(source, 2131362031, "field 'facebookLike'");
    target.rateUs = Utils.findRequiredView(source, 2131362308, "field 'rateUs'");
    target.upgradeStrip = Utils.findRequiredViewAsType(source, 2131362475, "field 'upgradeStrip'", UpgradeBannerView.class);
    target.twitterAvailable = Utils.findRequiredViewAsType(source, 2131362466, "field 'twitterAvailable'", TextView.class);
    target.facebookMentionAvailable = Utils.findRequiredViewAsType(source, 2131362034, "field 'facebookMentionAvailable'", TextView.class);
    target.facebookLikeAvailable = Utils.findRequiredViewAsType(source, 2131362032, "field 'facebookLikeAvailable'", TextView.class);
    target.rateUsAvailable = Utils.findRequiredViewAsType(source, 2131362309, "field 'rateUsAvailable'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, 2131362448, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    UnlockMorePractice target = this.target;
    // The target is dropped before the fields are cleared, so a second unbind throws instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.twitter = null;
    target.facebookMention = null;
    target.facebookLike = null;
    target.rateUs = null;
    target.upgradeStrip = null;
    target.twitterAvailable = null;
    target.facebookMentionAvailable = null;
    target.facebookLikeAvailable = null;
    target.rateUsAvailable = null;
    target.toolbar = null;
  }
}
