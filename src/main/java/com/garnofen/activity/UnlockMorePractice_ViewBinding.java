package com.garnofen.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.custom.UpgradeBannerView;

import unnamed.BindingUtils;

public class UnlockMorePractice_ViewBinding implements Unbinder {
  private UnlockMorePractice target;

  public UnlockMorePractice_ViewBinding(UnlockMorePractice target, View source) {
    this.target = target;

    target.twitter = BindingUtils.findRequiredView(source, 2131362465, "field 'twitter'");
    target.facebookMention = BindingUtils.findRequiredView(source, 2131362033, "field 'facebookMention'");
    target.facebookLike = BindingUtils.findRequiredView(source, 2131362031, "field 'facebookLike'");
    target.rateUs = BindingUtils.findRequiredView(source, 2131362308, "field 'rateUs'");
    target.upgradeStrip = BindingUtils.findRequiredViewAsType(source, 2131362475, "field 'upgradeStrip'", UpgradeBannerView.class);
    target.twitterAvailable = BindingUtils.findRequiredViewAsType(source, 2131362466, "field 'twitterAvailable'", TextView.class);
    target.facebookMentionAvailable = BindingUtils.findRequiredViewAsType(source, 2131362034, "field 'facebookMentionAvailable'", TextView.class);
    target.facebookLikeAvailable = BindingUtils.findRequiredViewAsType(source, 2131362032, "field 'facebookLikeAvailable'", TextView.class);
    target.rateUsAvailable = BindingUtils.findRequiredViewAsType(source, 2131362309, "field 'rateUsAvailable'", TextView.class);
    target.toolbar = BindingUtils.findRequiredViewAsType(source, 2131362448, "field 'toolbar'", Toolbar.class);
  }
}
