package app.scheduler;

import android.text.TextUtils;

import com.android.billingclient.api.a_2;
import com.android.billingclient.api.c_2;
import com.android.billingclient.api.d_2;
import com.applovin.exoplayer2.a.j0_2;
import com.google.android.gms.internal.play_billing.e4_2;
import com.google.android.gms.internal.play_billing.g4_2;
import com.google.android.gms.internal.play_billing.w_2;

import java.util.ArrayList;
import java.util.Iterator;

import photo.editor.accident.activities.BuyActivity;

import app.billing.ProductQueryCall;
import app.billing.ProductQueryTimeout;
import app.logs.BillingLogs;
import app.sync.SyncGuard;

/**
 * The owner's type depends on the caller: execute needs an UploadWorker, and
 * onProductDetailsResponse needs a BuyActivity. Any other owner throws ClassCastException.
 */
public final class ProductDetailsTask implements SyncGuard.CriticalTask {
    public final Object owner;

    public ProductDetailsTask(Object obj) {
        this.owner = obj;
    }

    public final Object execute() {
        ((UploadWorker) this.owner).metricsStore.resetMetrics();
        return null;
    }

    public final void onProductDetailsResponse(c_2 billingResult, ArrayList productDetailsList) {
        BuyActivity buyActivity = (BuyActivity) this.owner;
        int state = BuyActivity.state;
        buyActivity.getClass();
        // A nonzero result code or an empty list shows the error message and skips the price
        // update and the follow-up query.
        if (billingResult.a != 0 || productDetailsList.isEmpty()) {
            buyActivity.showMessage("Something Went Wrong! Please Try After Sometime!");
            return;
        }
        Iterator it = productDetailsList.iterator();
        while (it.hasNext()) {
            d_2 productDetails = (d_2) it.next();
            // Only the entry with this id updates the price and starts the follow-up query. Other
            // entries are ignored.
            if (productDetails.c.equals("accident_photo_editor_rs_100")) {
                buyActivity.binding.priceText.setText(productDetails.a().a + " (85% OFF)");
                String price = productDetails.a().a;
                a_2 billingClient = buyActivity.billingClient;
                j0_2 detailsListener = new j0_2(buyActivity, productDetails);
                billingClient.getClass();
                // When a() returns false, failure 2 is logged and the listener is called with the
                // same fallback value as the other failure branches.
                if (!billingClient.a()) {
                    c_2 notReadyResult = com.android.billingclient.api.f_2.j;
                    billingClient.f.a(BillingLogs.buildFailure(2, 9, notReadyResult));
                    e4_2 emptyResult = g4_2.d;
                    detailsListener.a(com.google.android.gms.internal.play_billing.b_2.g);
                } else if (TextUtils.isEmpty("inapp")) {
                    w_2.e("BillingClient", "Please provide a valid product type.");
                    c_2 invalidTypeResult = com.android.billingclient.api.f_2.e;
                    billingClient.f.a(BillingLogs.buildFailure(50, 9, invalidTypeResult));
                    e4_2 emptyResult = g4_2.d;
                    detailsListener.a(com.google.android.gms.internal.play_billing.b_2.g);
                } else {
                    // If f returns null, failure 25 is logged and the listener receives the same
                    // fallback value.
                    if (billingClient.f(new ProductQueryCall(billingClient, "inapp", detailsListener), 30000, new ProductQueryTimeout(billingClient, detailsListener), billingClient.b()) == null) {
                        c_2 timeoutResult = billingClient.d();
                        billingClient.f.a(BillingLogs.buildFailure(25, 9, timeoutResult));
                        e4_2 emptyResult = g4_2.d;
                        detailsListener.a(com.google.android.gms.internal.play_billing.b_2.g);
                    }
                }
            }
        }
    }
}
