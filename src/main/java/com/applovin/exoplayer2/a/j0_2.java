/*
 * Two-slot adapter holding a BuyActivity in c and product details in d. The method a inspects the
 * purchases already owned. When the single product id checked is found, the purchase is stored
 * locally and the buy screen is closed. Otherwise the buy button is set up on the UI thread, and
 * invoke separately forwards an event time and counters to a_2.G.
 */
package com.applovin.exoplayer2.a;

import android.content.SharedPreferences;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.ProductDetails;

import java.util.Iterator;
import java.util.List;

import listeners.BuyButtonRunnable;

import app.network.AppConstants;

import photo.editor.accident.activities.BuyActivity;

public final class j0_2 implements com.applovin.exoplayer2.l.p_2.a_2 {
    public final Object c;
    public final Object d;

    public j0_2(Object activity, Object client) {
        this.c = activity;
        this.d = client;
    }

    /**
     * Only the first product id of each purchase is compared. The first match stops the scan, and
     * an empty list goes straight to the buy button path.
     */
    public final void a(List list) {
        BuyActivity activity = (BuyActivity) this.c;
        ProductDetails billingClient = (ProductDetails) this.d;
        int request = BuyActivity.requestCode;
        activity.getClass();
        boolean purchased = false;
        if (list.size() > 0) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                if (((Purchase) it.next()).getProducts().get(0).equals("accident_photo_editor_rs_100")) {
                    // Sets isPurchased in preferences and raises the shared isInterstitialShown
                    // flag before the screen closes.
                    SharedPreferences.Editor edit = activity.preferences.editor;
                    edit.putBoolean("isPurchased", true);
                    edit.apply();
                    AppConstants.isInterstitialShown = true;
                    activity.showToast("App Is Already Purchased!");
                    // The value 8 is View.GONE, so the buy layout is removed from the layout.
                    activity.binding.buyLayout.setVisibility(8);
                    activity.onBackPressed();
                    purchased = true;
                    break;
                }
            }
        }
        if (!purchased) {
            // Runs only when no matching purchase was found, posting the buy button setup with the
            // product details held in d.
            activity.runOnUiThread(new BuyButtonRunnable(activity, billingClient));
        }
    }

    @Override // com.applovin.exoplayer2.l.p_2.a_2
    public final void invoke(Object obj) {
        a_2.G((b_2.a_2) this.c, (com.applovin.exoplayer2.c.e_2) this.d, (b_2) obj);
    }
}
