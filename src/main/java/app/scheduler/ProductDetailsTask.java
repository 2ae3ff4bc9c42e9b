/*
 * Dual-role callback whose owner is cast for each use. As a guard task it resets an UploadWorker's
 * metrics. As a billing product-details listener it fills in a BuyActivity price. On a successful
 * response it finds the matching product and shows its formatted one-time price with a discount
 * note. It then queries the in-app purchases and hands the list to a listener built from the
 * activity and the product.
 */
package app.scheduler;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.QueryPurchasesParams;
import com.applovin.exoplayer2.a.j0_2;

import java.util.Iterator;
import java.util.List;

import photo.editor.accident.activities.BuyActivity;

import app.sync.SyncGuard;

public final class ProductDetailsTask implements SyncGuard.CriticalTask, ProductDetailsResponseListener {
    public final Object owner;

    public ProductDetailsTask(Object obj) {
        this.owner = obj;
    }

    public final Object execute() {
        ((UploadWorker) this.owner).metricsStore.resetMetrics();
        return null;
    }

    public final void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList) {
        BuyActivity buyActivity = (BuyActivity) this.owner;
        int state = BuyActivity.requestCode;
        buyActivity.getClass();
        // Response code 0 is the billing library's OK; any other code, or an empty list, only
        // shows an error message.
        if (billingResult.getResponseCode() != 0 || productDetailsList.isEmpty()) {
            buyActivity.showMessage("Something Went Wrong! Please Try After Sometime!");
            return;
        }
        Iterator it = productDetailsList.iterator();
        // If no product matches the id, no price is set and no purchase query starts.
        while (it.hasNext()) {
            ProductDetails productDetails = (ProductDetails) it.next();
            if (productDetails.getProductId().equals("accident_photo_editor_rs_100")) {
                buyActivity.binding.priceText.setText(productDetails.getOneTimePurchaseOfferDetails().getFormattedPrice() + " (85% OFF)");
                String price = productDetails.getOneTimePurchaseOfferDetails().getFormattedPrice();
                BillingClient billingClient = buyActivity.billingClient;
                j0_2 detailsListener = new j0_2(buyActivity, productDetails);
                billingClient.getClass();
                // The client answers with an empty list when it is not ready or the query fails,
                // so the listener always gets a result.
                billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType("inapp").build(),
                        (purchasesResult, purchases) -> detailsListener.a(purchases));
            }
        }
    }
}
