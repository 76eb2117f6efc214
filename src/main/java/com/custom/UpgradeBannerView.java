/*
 * A RelativeLayout that, whichever of its three constructors runs, inflates one fixed banner
 * layout into itself and keeps references to its title text view and its button.
 */
package com.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnofen.R;

public class UpgradeBannerView extends RelativeLayout {
     private TextView titleView;
     private TextView upgradeButton;

     public UpgradeBannerView(Context ctx) {
          super(ctx);
          initViews();
     }

     public UpgradeBannerView(Context ctx, AttributeSet attributeSet) {
          super(ctx, attributeSet);
          initViews();
     }

     public UpgradeBannerView(Context ctx, AttributeSet attributeSet, int defStyleAttr) {
          super(ctx, attributeSet, defStyleAttr);
          initViews();
     }

     private void initViews() {
          // Using this view as the inflate root attaches the layout's children to it, so the
          // findViewById calls below search those children; the inflate must come first or both
          // lookups return null.
          inflate(getContext(), R.layout.view_upgrade_banner, this);

          titleView = findViewById(R.id.title);
          upgradeButton = findViewById(R.id.button1);
     }
}
