/*
 * Sells the single premium product through Play in-app billing and restores it for users who
 * already own it. onCreate creates and initializes the billing processor only when both the
 * network and the billing service are available. onBillingInitialized then fetches the product's
 * price, title and ID, caches them in preferences and shows the price. A purchase started from the
 * buy button completes in onActivityResult, which records it once the product reads as owned and
 * returns to the home screen. The restore button checks owned products instead and marks the app
 * paid.
 */
package com.garnofen.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.SkuDetails;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.garnofen.R;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.AlertUtils;
import unnamed.AppSettings;
import unnamed.AppUtils;
import unnamed.BaseActivity;
import cn.pedant.SweetAlert.SweetAlertDialog;
import unnamed.PremiumPagerAdapter;
import unnamed.PrefsStore;
import unnamed.PurchaseInfo;
import unnamed.PurchaseReportTask;

public class GoPremium extends BaseActivity implements View.OnClickListener, BillingProcessor.IBillingHandler {
    /**
     * Stays null when there is no network or no billing service; the buy button and onDestroy both
     * check for that.
     */
    private BillingProcessor billingHelper;
    private PurchaseInfo purchase = new PurchaseInfo();
    @BindView(R.id.toolbar) Toolbar toolbar;
    private String productName;
    private String productId;
    private String price;
    private TextView priceView;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_go_paid_app);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_action_back_white);
        toolbar.setNavigationOnClickListener(v -> closeScreen(v));
        getSupportActionBar().setTitle("Upgrade To Premium");
        currentContext = GoPremium.this;
        priceView = findViewById(R.id.tv_premium_price);

        // Without a network no billing processor is created at all, so the price text explains why
        // the price is missing.
        if (AlertUtils.isNetworkAvailable(GoPremium.this)) {
            if (!BillingProcessor.isIabServiceAvailable(GoPremium.this)) {
                Toast.makeText(GoPremium.this,
                        "In-app billing service is unavailable, please upgrade Android Market/Play",
                        Toast.LENGTH_SHORT).show();
            } else {
                billingHelper = new BillingProcessor(GoPremium.this,
                        "YOUR_PLAY_BILLING_PUBLIC_KEY", this);
                billingHelper.initialize();
            }
        } else {
            priceView.setText("Connect to the internet to know the price.");
            Toast.makeText(GoPremium.this, "Internet Not Available", Toast.LENGTH_SHORT).show();
        }
        ViewPager viewPager = findViewById(R.id.viewPagerPaid);
        Button btnUpgrade = findViewById(R.id.btn_buy_now);
        priceView = findViewById(R.id.tv_premium_price);
        Button restore = findViewById(R.id.btn_restore);
        btnUpgrade.setBackground(AppUtils.createRoundedDrawable(GoPremium.this,currentContext.getResources().getColor(R.color.price_buy)));
        restore.setBackground(AppUtils.createRoundedDrawable(GoPremium.this,currentContext.getResources().getColor(R.color.restore)));
        btnUpgrade.setOnClickListener(this);
        restore.setOnClickListener(this);

        viewPager.setAdapter(new PremiumPagerAdapter(getSupportFragmentManager()));
    }

    private void closeScreen(View view) {
        finish();
    }

    /**
     * The billing processor must see the result first. The purchase is recorded only when the
     * processor handled the request, Play returned response code 0 and the product now reads as
     * purchased. The extras are logged before that check.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (billingHelper.handleActivityResult(requestCode, resultCode, data) && data != null) {
            AppUtils.logError("GoPremium", "getIntExtra:" + data.getIntExtra("RESPONSE_CODE", 0));
            AppUtils.logError("GoPremium",
                    "getStringExtra:" + data.getStringExtra("INAPP_PURCHASE_DATA"));
            if (data.getIntExtra("RESPONSE_CODE", 0) == 0
                    && billingHelper.isPurchased("garnofen_quiz_28")) {
                recordPurchase();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Marks the app paid in preferences, then builds a purchase report from the cached product
     * details and sends it only when the network is up. Either way the user is taken home, with
     * the activities above the home screen cleared.
     */
    private void recordPurchase() {
        PrefsStore.getInstance(currentContext).putBoolean("IS_PAID", true);
        // The Date's default string form is reformatted; if that parse fails, the unformatted
        // string is kept as the purchase date.
        String currentTimeStamp = "" + new Date();
        try {
            currentTimeStamp = AppUtils.formatDateTime(currentTimeStamp);
        } catch (ParseException e) {
            AppUtils.logException("GoPremium", "Exception: " + e.getMessage(), e);
        }
        purchase.setAppName(getResources().getString(R.string.app_name));
        // Values come from the preferences written in onBillingInitialized, with the matching
        // field passed as the second argument.
        purchase.setAppPrice(PrefsStore.getInstance(currentContext).getString("price", price));
        purchase.setProductPurchased(PrefsStore.getInstance(currentContext).getString("product", productName));
        purchase.setProductId(PrefsStore.getInstance(currentContext).getString("productID", productId));
        purchase.setPurchaseDate(currentTimeStamp);
        purchase.setSourceOfDownload("Google Play Store");
        if (AlertUtils.isNetworkAvailable(currentContext)) {
            new PurchaseReportTask().execute(new PurchaseInfo[]{purchase});
        }
        Intent i = new Intent(GoPremium.this, HomeScreen.class).addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();
    }

    /**
     * Releases the billing connection only if onCreate created it.
     */
    @Override public void onDestroy() {
        if (billingHelper != null) {
            billingHelper.release();
        }

        super.onDestroy();
    }

    /**
     * The remaining billing callbacks are empty, because a completed purchase is detected in
     * onActivityResult instead of onProductPurchased.
     */
    @Override public void onPurchaseHistoryRestored() {
    }

    @Override public void onBillingInitialized() {
        // Owned purchases are refreshed before the listing is read, so later isPurchased checks
        // see current ownership.
        billingHelper.loadOwnedPurchasesFromGoogle();
        if (AlertUtils.isNetworkAvailable(currentContext)) {
            SkuDetails productDetails = billingHelper.getPurchaseListingDetails("garnofen_quiz_28");
            // A null listing leaves the price unshown and the cached values untouched.
            if (productDetails != null) {
                price = productDetails.priceText;
                productName = productDetails.title;
                productId = productDetails.productId;
                PrefsStore.getInstance(currentContext).putString("price", price);
                PrefsStore.getInstance(currentContext).putString("product", productName);
                PrefsStore.getInstance(currentContext).putString("productID", productId);
                showPrice();
            }
        }
    }

    @Override public void onBillingError(int response, Throwable t) {
    }

    @Override public void onProductPurchased(String productId, TransactionDetails details) {
    }

    /**
     * Builds the price label in black, followed by a space and the price in green. The green span
     * is measured from the end: with a 6-character label and a 5-character price the text is 12
     * long and the span covers 7 to 12. EXCLUSIVE_EXCLUSIVE keeps the appended text from
     * inheriting the black span.
     */
    public void showPrice() {
        ForegroundColorSpan foreground =
                new ForegroundColorSpan(getResources().getColor(android.R.color.black));
        SpannableStringBuilder ssb =
                new SpannableStringBuilder(getResources().getString(R.string.price));
        ssb.setSpan(foreground, 0, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.append(" ");
        foreground = new ForegroundColorSpan(getResources().getColor(android.R.color.holo_green_light));
        ssb.append(price);
        ssb.setSpan(foreground, ssb.length() - price.length(), ssb.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        priceView.setText(ssb);
    }

    @Override public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_buy_now:
                if (AlertUtils.isNetworkAvailable(currentContext)) {
                    if (billingHelper != null) {
                        // Starts the Play purchase flow, whose result arrives in onActivityResult;
                        // nothing happens if billing was never set up.
                        billingHelper.purchase(this, "garnofen_quiz_28");
                    }
                } else {
                    Toast.makeText(currentContext, "Internet connection not available", Toast.LENGTH_SHORT)
                            .show();
                }
                break;

            case R.id.btn_restore:
                if (AlertUtils.isNetworkAvailable(currentContext)) {
                    restorePurchases();
                } else {
                    Toast.makeText(currentContext, "Internet connection not available", Toast.LENGTH_SHORT)
                            .show();
                }
                break;
        }
    }

    /**
     * Only the first owned product is checked. When it reads as purchased, the paid flag is set
     * and a success dialog leads home. With no owned products, an information dialog is shown and
     * the user stays on this screen. Exceptions are printed and swallowed.
     */
    private void restorePurchases() {
        List<String> purchaseId = new ArrayList<String>();
        // The owned list is filled only if the refresh from Play succeeded, so a failed refresh
        // behaves like owning nothing.
        if (billingHelper.loadOwnedPurchasesFromGoogle()) {
            purchaseId.addAll(billingHelper.listOwnedProducts());
        }
        try {
            if (!purchaseId.isEmpty()) {
                if (billingHelper.isPurchased(purchaseId.get(0))) {
                    AppSettings.getInstance().setPaid(true);
                    SweetAlertDialog confirmDialog = new SweetAlertDialog(GoPremium.this, 2);
                    confirmDialog.setTitleText(getResources().getString(R.string.app_name))
                            .setContentText("Congratulations you have successfully restored premium version, you can access the premium question from Side Drawer -> Exam Builder")
                            .setConfirmText("Ok").setConfirmClickListener(v -> onRestoreDialogOk(v)).show();
                }
            } else {
                SweetAlertDialog confirmDialog = new SweetAlertDialog(GoPremium.this, 1);
                confirmDialog.setTitleText(getResources().getString(R.string.app_name))
                        .setContentText(getResources().getString(R.string.restore_desc)).setConfirmText("Ok")
                        .setConfirmClickListener(v -> confirmDialog.dismissWithAnimation()).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dismisses the restore dialog and returns to the home screen, clearing the stack above it and
     * closing this screen.
     */
    private void onRestoreDialogOk(SweetAlertDialog view) {
        view.dismissWithAnimation();
        Intent i = new Intent(currentContext, HomeScreen.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();
    }

    @Override public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
