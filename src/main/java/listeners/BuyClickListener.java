package listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;
import com.safedk.android.utils.Logger;

import java.util.Collections;

import photo.editor.accident.activities.BuyActivity;

/**
 * Click handler for the buy button that builds a one-product purchase request and launches the
 * store's purchase screen through the activity's billing client.
 */
public final class BuyClickListener implements View.OnClickListener {

    public final BuyButtonRunnable buyButtonSetup;

    public final ProductDetails productDetails;

    public BuyClickListener(BuyButtonRunnable buyButtonSetup, ProductDetails productDetails) {
        this.buyButtonSetup = buyButtonSetup;
        this.productDetails = productDetails;
    }

    @Override
    public final void onClick(View v) {
        final BuyButtonRunnable buyButtonRunnable = buyButtonSetup;
        ProductDetails productDetails = this.productDetails;
        // The offer token comes from the product's one-time offer details; without an offer
        // token build() throws NullPointerException, uncaught here.
        BillingFlowParams.ProductDetailsParams productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(productDetails)
                .build();
        final BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(Collections.singletonList(productDetailsParams))
                .build();
        BuyActivity buyActivity = buyButtonRunnable.activity;
        final BillingClient billingClient = buyActivity.billingClient;
        // A failure (client not ready, store refused, time out) is delivered to the client's
        // purchases listener, and no purchase screen opens.
        billingClient.launchBillingFlow(buyActivity, billingFlowParams);
    }

    /**
     * Starts the activity through a logging wrapper; a null intent is ignored.
     */
    public static void safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(Activity activity, Intent intent){Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");if(intent==null){return;}activity.startActivity(intent);}
}
