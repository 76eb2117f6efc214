/*
 * Stand-in for the in-app billing library (not served here). The store is on this device: its
 * account owns nothing until ownProduct is called (only tests call it), so a buy flow
 * completes only for an owned product and restore finds only owned products. The products known
 * to be purchased are cached in the app's preferences, as the library does.
 */
package com.anjlab.android.iab.v3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BillingProcessor {

    public interface IBillingHandler {
        void onProductPurchased(String productId, TransactionDetails details);

        void onPurchaseHistoryRestored();

        void onBillingError(int errorCode, Throwable error);

        void onBillingInitialized();
    }

    public static final int PURCHASE_FLOW_REQUEST_CODE = 32459;
    public static final String ACTION_PURCHASE = "com.anjlab.android.iab.v3.PURCHASE";
    public static final String EXTRA_PRODUCT_ID = "productId";

    private static final String STORE_ACCOUNT = "billing_store_account";
    private static final String CACHE = "billing_purchases_cache";
    private static final String OWNED = "owned";

    /** The store's catalogue: product id, title, price. */
    private static final String[][] CATALOGUE = {{"garnofen_quiz_28", "Premium", "$4.99"}};

    private final Context context;
    private final IBillingHandler handler;
    private String pendingProductId;

    public BillingProcessor(Context context, String licenseKey, IBillingHandler handler) {
        this.context = context.getApplicationContext();
        this.handler = handler;
    }

    /** The store's account now owns the product, as after paying for it in the store. */
    public static void ownProduct(Context context, String productId) {
        add(context.getSharedPreferences(STORE_ACCOUNT, Context.MODE_PRIVATE), productId);
    }

    public static boolean isIabServiceAvailable(Context context) {
        return true;
    }

    public void initialize() {
        new Handler(Looper.getMainLooper()).post(handler::onBillingInitialized);
    }

    public boolean loadOwnedPurchasesFromGoogle() {
        for (String id : owned(context.getSharedPreferences(STORE_ACCOUNT, Context.MODE_PRIVATE))) {
            add(cache(), id);
        }
        return true;
    }

    public SkuDetails getPurchaseListingDetails(String productId) {
        for (String[] product : CATALOGUE) {
            if (product[0].equals(productId)) {
                return new SkuDetails(product[0], product[1], product[2]);
            }
        }
        return null;
    }

    /** Starts the store's buy flow; its answer comes back to the activity's onActivityResult. */
    public boolean purchase(Activity activity, String productId) {
        pendingProductId = productId;
        activity.startActivityForResult(new Intent(ACTION_PURCHASE).putExtra(EXTRA_PRODUCT_ID, productId),
                PURCHASE_FLOW_REQUEST_CODE);
        return true;
    }

    /**
     * True when the result belongs to the buy flow. A confirmed flow for a product the store's
     * account owns caches the purchase and reports it to the handler.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != PURCHASE_FLOW_REQUEST_CODE) {
            return false;
        }
        String productId = pendingProductId;
        pendingProductId = null;
        if (resultCode == Activity.RESULT_OK && productId != null
                && owned(context.getSharedPreferences(STORE_ACCOUNT, Context.MODE_PRIVATE)).contains(productId)) {
            add(cache(), productId);
            handler.onProductPurchased(productId, new TransactionDetails(productId));
        } else {
            handler.onBillingError(1, null);
        }
        return true;
    }

    public boolean isPurchased(String productId) {
        return owned(cache()).contains(productId);
    }

    public List<String> listOwnedProducts() {
        return new ArrayList<>(owned(cache()));
    }

    public void release() {
    }

    private SharedPreferences cache() {
        return context.getSharedPreferences(CACHE, Context.MODE_PRIVATE);
    }

    private static Set<String> owned(SharedPreferences prefs) {
        return new HashSet<>(prefs.getStringSet(OWNED, new HashSet<>()));
    }

    private static void add(SharedPreferences prefs, String productId) {
        Set<String> ids = owned(prefs);
        ids.add(productId);
        prefs.edit().putStringSet(OWNED, ids).apply();
    }
}
