/*
 * Runs the remove-ads purchase screen. onCreate inflates the layout, collects its views in
 * Binding, builds a BillingClient that reports purchases back to this activity and starts the
 * connection, whose listener goes on to load and show the product. The store's purchase results
 * arrive in onPurchasesUpdated, which acknowledges a new purchase, stores the isPurchased flag and
 * closes the screen with RESULT_OK. The connection opened in onCreate is closed in onDestroy.
 */
package photo.editor.accident.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

import app.ads.ActivityHost;
import app.network.AppConstants;
import app.util.PreferenceStore;
import listeners.BillingResultListener;
import listeners.ToastRunnable;
import touch.ActionClickListener;
import trending.photo.editor.AccidentPrankPhotoEditor.R;

/**
 * The "remove ads" screen: connects to the store's billing service, shows the price of the one
 * in-app product and a buy button (BillingResultListener -> ProductDetailsTask -> j0_2 ->
 * BuyButtonRunnable). Only a purchase the store reports unlocks the premium state.
 */
public class BuyActivity extends ActivityHost implements PurchasesUpdatedListener {
    public static int requestCode;

    public BillingClient billingClient;
    public Binding binding;
    public PreferenceStore preferences;

    /** The views of activity_buy that the billing listeners use. */
    public static final class Binding {
        public final View buyLayout;
        public final TextView priceText;
        public final View progressView;
        public final View buyButton;

        Binding(BuyActivity activity) {
            buyLayout = activity.findViewById(R.id.buy_layout);
            priceText = activity.findViewById(R.id.price_text);
            progressView = activity.findViewById(R.id.progress_view);
            buyButton = activity.findViewById(R.id.buy_button);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy);
        // Must follow setContentView: Binding looks its views up in the inflated layout and would
        // get null before it.
        binding = new Binding(this);
        preferences = new PreferenceStore(this);
        findViewById(R.id.buy_back).setOnClickListener(new ActionClickListener(this, 4));
        // The billing library requires enablePendingPurchases before build.
        billingClient = BillingClient.newBuilder(this).setListener(this).enablePendingPurchases().build();
        // Setup is asynchronous; its result goes to BillingResultListener, not to this method.
        billingClient.startConnection(new BillingResultListener(this));
    }

    @Override
    protected void onDestroy() {
        billingClient.endConnection();
        super.onDestroy();
    }

    /** Shows a message from any thread. */
    public void showMessage(String message) {
        runOnUiThread(new ToastRunnable(this, message));
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /** The store's answer to the purchase flow the buy button started. */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // A pending purchase, or an OK result without this product, ends the loop with no message
        // and the screen stays open.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                // Only the first product id of each purchase is compared with the one product this
                // screen sells.
                if (purchase.getProducts().get(0).equals("accident_photo_editor_rs_100")
                        && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    // The store refunds purchases that are not acknowledged within a few days.
                    if (!purchase.isAcknowledged()) {
                        billingClient.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken()).build(), result -> { });
                    }
                    preferences.editor.putBoolean("isPurchased", true);
                    preferences.editor.apply();
                    AppConstants.isInterstitialShown = true;
                    showToast("Purchase Successful!");
                    setResult(RESULT_OK);
                    finish();
                    // The first matching purchase ends the loop; later entries in the list are not
                    // looked at.
                    return;
                }
            }
        } else if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.USER_CANCELED) {
            showMessage("Something Went Wrong! Please Try After Sometime!");
        }
    }
}
