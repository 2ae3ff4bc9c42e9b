/*
 * Reveals the buy button once product details are available: it hides the progress view, makes the
 * button visible and clickable, and attaches a click listener that starts the purchase for that
 * product.
 */
package listeners;

import android.view.View;

import com.android.billingclient.api.ProductDetails;

import photo.editor.accident.activities.BuyActivity;

public final class BuyButtonRunnable implements Runnable {

    public final BuyActivity activity;

    public final ProductDetails productDetails;

    public BuyButtonRunnable(BuyActivity activity, ProductDetails productDetails) {
        this.activity = activity;
        this.productDetails = productDetails;
    }

    @Override
    public final void run() {
        final BuyActivity activity = this.activity;
        final ProductDetails productDetails = this.productDetails;

        activity.binding.progressView.setVisibility(View.GONE);
        activity.binding.buyButton.setClickable(true);
        activity.binding.buyButton.setVisibility(View.VISIBLE);
        // Passing this runnable lets the listener reach the activity, and through it the billing
        // client.
        activity.binding.buyButton.setOnClickListener(new BuyClickListener(this, productDetails));
    }
}
