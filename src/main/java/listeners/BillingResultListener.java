/*
 * Reacts to the end of the billing client's connection setup on the purchase screen. On success
 * with a ready client it asks for the details of one in-app product and passes the answer to a
 * ProductDetailsTask bound to the same activity. Otherwise it shows a message for the failure
 * code. Disconnection is ignored.
 */
package listeners;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryProductDetailsParams;

import java.util.Collections;

import app.scheduler.ProductDetailsTask;
import photo.editor.accident.activities.BuyActivity;

public final class BillingResultListener implements BillingClientStateListener {
    public final BuyActivity activity;
    @Override
    public final void onBillingSetupFinished(@NonNull BillingResult billingResult) {
        BuyActivity activity = this.activity;
        // Code 0 is BillingResponseCode.OK. Even then the client is checked for readiness before
        // querying, and a client that is not ready gets the generic message instead.
        if (billingResult.getResponseCode() == 0) {
            if (activity.billingClient.isReady()) {
                QueryProductDetailsParams.Product product = QueryProductDetailsParams.Product.newBuilder()
                        .setProductId("accident_photo_editor_rs_100")
                        .setProductType("inapp")
                        .build();
                QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder()
                        .setProductList(Collections.singletonList(product))
                        .build();
                BillingClient billingClient = activity.billingClient;
                ProductDetailsTask listener = new ProductDetailsTask(activity);
                // The client calls the listener with an empty list on every failure path, so the
                // screen always gets a result.
                billingClient.queryProductDetailsAsync(params, listener);
            } else {
                activity.showMessage("Something Went Wrong! Please Try After Sometime!");
            }
        }
        // These checks map SERVICE_UNAVAILABLE (2), BILLING_UNAVAILABLE (3), ITEM_UNAVAILABLE (4)
        // and DEVELOPER_ERROR (5) to messages; any other code, such as 1 for a user cancel, shows
        // nothing.
        if (billingResult.getResponseCode() == 3) {
            activity.showMessage("BILLING_UNAVAILABLE!");
        }
        if (billingResult.getResponseCode() == 4) {
            activity.showMessage("ITEM_UNAVAILABLE!");
        }
        if (billingResult.getResponseCode() == 5) {
            activity.showMessage("DEVELOPER_ERROR!");
        }
        if (billingResult.getResponseCode() == 2) {
            activity.showMessage("SERVICE_UNAVAILABLE!");
        }
    }
    @Override
    public final void onBillingServiceDisconnected() {
    }

    public BillingResultListener(BuyActivity activity) {
        this.activity = activity;
    }
}
