package listeners;

import androidx.annotation.NonNull;

import com.google.android.gms.internal.play_billing.g4_2;

import java.util.ArrayList;
import java.util.HashSet;

import billing.ProductDetailsListener;
import photo.editor.accident.activities.BuyActivity;

/**
 * Handles the outcome of the billing connection: on success asks for details of the single in-app
 * product, otherwise shows a message by response code.
 */
public final class BillingResultListener implements s.c_2 {
    public final BuyActivity activity;
    @Override
    public final void a(@NonNull com.android.billingclient.api.c_2 billingResult) {
        BuyActivity activity = this.activity;
        // Code 0 is OK; 2, 3, 4 and 5 are service unavailable, billing unavailable, item
        // unavailable and developer error.
        if (billingResult.a == 0) {
            // The connection can drop between setup and this callback, so readiness is checked
            // again.
            if (activity.billingClient.a()) {
                com.android.billingclient.api.e_2.a_2 queryProductDetailsParams = new com.android.billingclient.api.e_2.a_2();
                com.android.billingclient.api.e_2.b_2.a_2 productBuilder = new com.android.billingclient.api.e_2.b_2.a_2();
                productBuilder.a = "accident_photo_editor_rs_100";
                productBuilder.b = "inapp";
                com.android.billingclient.api.e_2.b_2 product = new com.android.billingclient.api.e_2.b_2(productBuilder);
                s3.o_2 productList = new s3.o_2<>(product);
                // The query rejects an empty list and mixed product types; with one inapp product
                // both checks pass.
                if (productList.isEmpty()) {
                    throw new IllegalArgumentException("Product list cannot be empty.");
                }
                // all products must share one product type
                HashSet<String> productTypes = new HashSet<>();
                s3.p_2 iterator = productList.g_4();
                while (true) {
                    s3.j_2 listIterator = (s3.j_2) iterator;
                    if (listIterator.c) {
                        break;
                    }
                    com.android.billingclient.api.e_2.b_2 listedProduct = (com.android.billingclient.api.e_2.b_2) listIterator.next();
                    // play_pass_subs does not count toward the one-type rule.
                    if (!"play_pass_subs".equals(listedProduct.b)) {
                        productTypes.add(listedProduct.b);
                    }
                }
                if (productTypes.size() > 1) {
                    throw new IllegalArgumentException("All products should be of the same product type.");
                }
                queryProductDetailsParams.a = g4_2.k(productList);
                com.android.billingclient.api.e_2 params = new com.android.billingclient.api.e_2(queryProductDetailsParams);
                com.android.billingclient.api.a_2 billingClient = activity.billingClient;
                ProductDetailsListener listener = new ProductDetailsListener(activity);
                // Every failure path still calls the listener with an empty list, so the screen
                // always gets a result.
                if (!billingClient.a()) {
                    s.j_2 logger = billingClient.f;
                    com.android.billingclient.api.c_2 disconnected = com.android.billingclient.api.f_2.j;
                    logger.a(u6.n_2.g(2, 7, disconnected));
                    listener.a(disconnected, new ArrayList<>());
                } else if (!billingClient.p) {
                    com.google.android.gms.internal.play_billing.w_2.e("BillingClient",
                            "Querying product details is not supported.");
                    s.j_2 logger = billingClient.f;
                    com.android.billingclient.api.c_2 notSupported = com.android.billingclient.api.f_2.o;
                    logger.a(u6.n_2.g(20, 7, notSupported));
                    listener.a(notSupported, new ArrayList<>());
                } else if (billingClient.f(new s.q_2(billingClient, params, listener), 30000L, new s.r_2(0, billingClient, listener), billingClient.b()) == null) {
                    com.android.billingclient.api.c_2 failure = billingClient.d();
                    billingClient.f.a(u6.n_2.g(25, 7, failure));
                    listener.a(failure, new ArrayList<>());
                }
            } else {
                activity.showMessage("Something Went Wrong! Please Try After Sometime!");
            }
        }
        // These checks are separate ifs but the codes are distinct, so at most one message is
        // shown.
        if (billingResult.a == 3) {
            activity.showMessage("BILLING_UNAVAILABLE!");
        }
        if (billingResult.a == 4) {
            activity.showMessage("ITEM_UNAVAILABLE!");
        }
        if (billingResult.a == 5) {
            activity.showMessage("DEVELOPER_ERROR!");
        }
        if (billingResult.a == 2) {
            activity.showMessage("SERVICE_UNAVAILABLE!");
        }
    }
    public BillingResultListener(BuyActivity activity) {
        this.activity = activity;
    }
}
