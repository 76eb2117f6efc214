/*
 * Generated view binding for ChoiceActivity. It assigns four required views to its fields and
 * routes clicks on the Google login button to onViewClicked. unbind nulls those fields, removes
 * the click listener, and throws if called twice.
 */
package com.garnofen.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.garnofen.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ChoiceActivity_ViewBinding implements Unbinder {
	private ChoiceActivity target;

	private View loginButtonView;

	public ChoiceActivity_ViewBinding(ChoiceActivity target, View source) {
		this.target = target;
		// One lookup serves both the field and the click handler, so the description names both. A
		// missing view fails with that text.
		View buttonLoginView = Utils.findRequiredView(source, R.id.btn_google_login, "field 'googleLoginBtn' and method 'onViewClicked'");
		target.googleLoginBtn = Utils.castView(buttonLoginView, R.id.btn_google_login, "field 'googleLoginBtn'", Button.class);
		loginButtonView = buttonLoginView;
		// DebouncingOnClickListener drops rapid repeat clicks, so quick double taps start sign-in
		// only once.
		loginButtonView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View buttonView) {
				target.onViewClicked();
			}
		});
		target.googleLoginLayout = Utils.findRequiredViewAsType(source, R.id.google_login_layout, "field 'googleLoginLayout'", FrameLayout.class);
		target.fbLoginLayout = Utils.findRequiredViewAsType(source, R.id.fb_login_layout, "field 'fbLoginLayout'", FrameLayout.class);
		target.mAppVersion = Utils.findRequiredViewAsType(source, R.id.tv_app_version, "field 'mAppVersion'", TextView.class);
	}

	@Override
	public void unbind() {
		ChoiceActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.googleLoginBtn = null;
		target.googleLoginLayout = null;
		target.fbLoginLayout = null;
		target.mAppVersion = null;

		// Removing the listener drops the anonymous class's hold on target, so the view no longer
		// reaches the activity after unbind.
		loginButtonView.setOnClickListener(null);
		loginButtonView = null;
	}
}
