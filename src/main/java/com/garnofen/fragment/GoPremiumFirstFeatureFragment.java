/*
 * Inflates the first premium feature page and fills its third text view with a format string whose
 * placeholder takes the premium user value string.
 */
package com.garnofen.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garnofen.R;

import unnamed.BaseFragment;

public class GoPremiumFirstFeatureFragment extends BaseFragment {
    @BindView(R.id.text_view_3)
    TextView textView3;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.premium_features_frag_1, container, false);
        // Binding must come first, since textView3 stays null until ButterKnife sets it.
        ButterKnife.bind(this, view);
        textView3.setText(getResources().getString(R.string.this_feature_give_three, getResources().getString(R.string.user_value_premium)));
        return view;
    }
}
