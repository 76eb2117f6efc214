/*
 * Inflates the fourth premium feature page and sets its message from a format string filled with
 * the premium name and bookmarks strings.
 */
package com.garnofen.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garnofen.R;

import unnamed.BaseFragment;

public class GoPremiumFourthFragment extends BaseFragment {
    @BindView(R.id.msg)
    TextView msg;
    private Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.premium_features_frag_4, container, false);
        ButterKnife.bind(this, view);
        // getContext is non-null here because onCreateView runs while the fragment is attached;
        // the field holds the context for the lookups that follow.
        this.context = getContext();
        msg.setText(context.getResources().getString(R.string.premium_features_msg, context.getResources().getString(R.string.premium_name), context.getResources().getString(R.string.bookmarks)));
        return view;
    }
}
