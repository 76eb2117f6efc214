/*
 * Third premium feature page; it shows the premium_features_frag_3 layout and has no logic of its
 * own.
 */
package com.garnofen.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garnofen.R;

import unnamed.BaseFragment;

public class GoPremiumThirdFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false leaves it to the fragment host to attach the view.
        return inflater.inflate(R.layout.premium_features_frag_3, container, false);
    }
}
