package listeners;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.a_2;
import com.google.android.gms.internal.play_billing.g4_2;
import com.google.android.gms.internal.play_billing.w_2;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import photo.editor.accident.activities.BuyActivity;

/**
 * Click handler for the buy button that builds a one-product purchase request by hand and launches
 * the store's purchase screen through the activity's billing client.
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
        // The builder fields are filled directly instead of through setters, so the null checks
        // below stand in for the builder's own validation.
        BillingFlowParams.ProductDetailsParams.Builder productDetailsParamsBuilder =
                new BillingFlowParams.ProductDetailsParams.Builder();
        ProductDetails productDetails = this.productDetails;
        productDetailsParamsBuilder.a = productDetails;
        // The offer token comes from the product's first offer details when present; without offer
        // details the token stays null and the check below throws.
        if (productDetails.a() != null) {
            productDetails.a().getClass();
            productDetailsParamsBuilder.b = productDetails.a().b;
        }

        // Both checks throw NullPointerException, uncaught here, so a product lacking details or
        // an offer token crashes the click instead of reporting a billing result.
        if (productDetailsParamsBuilder.a == null) {
            throw new NullPointerException(
                    "ProductDetails is required for constructing ProductDetailsParams.");
        }
        if (productDetailsParamsBuilder.b == null) {
            throw new NullPointerException(
                    "offerToken is required for constructing ProductDetailsParams.");
        }
        BillingFlowParams.ProductDetailsParams productDetailsParams = new BillingFlowParams.ProductDetailsParams(productDetailsParamsBuilder);
        // The list always holds exactly one entry, so the emptiness, same-type and same-package
        // checks below can never fail for this click.
        ArrayList<BillingFlowParams.ProductDetailsParams> productDetailsParamsItems = new ArrayList<>(new s3.o_2<>(productDetailsParams));

        boolean hasProductDetails = !productDetailsParamsItems.isEmpty();
        if (!hasProductDetails) {
            throw new IllegalArgumentException("Details of the products must be provided.");
        }
        BillingFlowParams.ProductDetailsParams firstParams = productDetailsParamsItems.get(0);
        for (int i = 0; i < productDetailsParamsItems.size(); i++) {
            BillingFlowParams.ProductDetailsParams productDetailsParams2 = productDetailsParamsItems.get(i);
            if (productDetailsParams2 == null) {
                throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
            }
            // Only entries after the first are compared; a "play_pass_subs" entry is exempt from
            // the same-type rule.
            if (i != 0) {
                ProductDetails details = productDetailsParams2.a;
                if (!details.d.equals(firstParams.a.d) &&
                        !details.d.equals("play_pass_subs")) {
                    throw new IllegalArgumentException("All products should have same ProductType.");
                }
            }
        }

        // optString returns an empty string when "packageName" is absent, so the comparison never
        // meets a null.
        final String packageName = firstParams.a.b.optString("packageName");
        for (BillingFlowParams.ProductDetailsParams productDetailsParams2 : productDetailsParamsItems) {
            if (!firstParams.a.d.equals("play_pass_subs") &&
                    !productDetailsParams2.a.d.equals("play_pass_subs") &&
                    !packageName.equals(productDetailsParams2.a.b.optString("packageName"))) {
                throw new IllegalArgumentException(
                        "All products must have the same package name.");
            }
        }
        final BillingFlowParams billingFlowParams = new BillingFlowParams();
        // Flag a is true only when the first product carries a non-empty package name, and it then
        // counts as an extra parameter below.
        billingFlowParams.a = hasProductDetails && !productDetailsParamsItems.get(0).a.b.optString("packageName").isEmpty();
        billingFlowParams.b = null;
        billingFlowParams.c = null;
        // Both arguments are null literals, so these flags are always false and the conflict check
        // never throws.
        boolean hasOldSkuInfo = !(TextUtils.isEmpty(null) && TextUtils.isEmpty(null));
        boolean hasExternalTransactionId = !TextUtils.isEmpty(null);
        if (hasOldSkuInfo && hasExternalTransactionId) {
            throw new IllegalArgumentException(
                    "Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
        }
        // Subscription update parameters are all left empty, so no proration mode, old purchase
        // token or external transaction id reaches the bundle.
        final BillingFlowParams.SubscriptionUpdateParams mParams = new BillingFlowParams.SubscriptionUpdateParams();
        mParams.a = null;
        mParams.c = 0;
        mParams.d = 0;
        mParams.b = null;
        billingFlowParams.d = mParams;
        billingFlowParams.f = new ArrayList<>();
        billingFlowParams.g = false;
        billingFlowParams.e = g4_2.k(productDetailsParamsItems);
        BuyActivity buyActivity = buyButtonRunnable.activity;
        final a_2 billingClient = buyActivity.billingClient;
        // When the client is not ready, a failure result is logged and delivered, and no purchase
        // screen opens.
        if (!billingClient.a()) {
            BillingResult result = com.android.billingclient.api.f_2.j;
            billingClient.f.a(u6.n_2.g(2, 2, result));
            billingClient.c(result);
        } else {
            ArrayList<SkuDetails> skuDetailsList = new ArrayList<>();
            skuDetailsList.addAll(billingFlowParams.f);
            g4_2 productDetailsParamsList = billingFlowParams.e;
            Iterator<SkuDetails> iterator = skuDetailsList.iterator();
            SkuDetails skuDetails = iterator.hasNext() ? iterator.next() : null;
            Iterator iterator2 = productDetailsParamsList.iterator();
            BillingFlowParams.ProductDetailsParams productDetailsParamsList2 =
                    (BillingFlowParams.ProductDetailsParams) (iterator2.hasNext() ? iterator2.next() : null);
            // The SKU list is always empty here, so skuDetails is always null and this throw is
            // never reached.
            if (skuDetails != null) {
                throw null;
            }
            final ProductDetails productDetails2 = productDetailsParamsList2.a;
            final String productId = productDetails2.c;
            final String productType = productDetails2.d;
            // Subscription products need subscription support on the client; otherwise the failure
            // is reported and the flow stops.
            if (productType.equals("subs") && !billingClient.i) {
                w_2.e("BillingClient", "Current client doesn't support subscriptions.");
                BillingResult result = com.android.billingclient.api.f_2.l;
                billingClient.f.a(u6.n_2.g(9, 2, result));
                billingClient.c(result);
            } else {
                BillingFlowParams.SubscriptionUpdateParams mParams2 = billingFlowParams.d;
                // Any non-default option, including a non-empty product package name, needs
                // extra-params support on the client.
                boolean hasExtraParams = !(billingFlowParams.b == null && billingFlowParams.c == null && mParams2.b == null && mParams2.c == 0 && mParams2.d == 0 && !billingFlowParams.a && !billingFlowParams.g);
                if (hasExtraParams && !billingClient.k) {
                    w_2.e("BillingClient", "Current client doesn't support extra params for buy intent.");
                    BillingResult result = com.android.billingclient.api.f_2.f;
                    billingClient.f.a(u6.n_2.g(18, 2, result));
                    billingClient.c(result);
                } else if (skuDetailsList.size() > 1 && !billingClient.o) {
                    w_2.e("BillingClient", "Current client doesn't support multi-item purchases.");
                    BillingResult result = com.android.billingclient.api.f_2.m;
                    billingClient.f.a(u6.n_2.g(19, 2, result));
                    billingClient.c(result);
                } else if (!productDetailsParamsList.isEmpty() && !billingClient.p) {
                    w_2.e("BillingClient", "Current client doesn't support purchases with ProductDetails.");
                    BillingResult result = com.android.billingclient.api.f_2.o;
                    billingClient.f.a(u6.n_2.g(20, 2, result));
                    billingClient.c(result);
                } else {
                    final a_2 client = billingClient;
                    Handler handler = billingClient.c;
                    Future future2;
                    // With extra-params support the request travels as a Bundle; without it only
                    // the product id and type are sent.
                    if (billingClient.k) {
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("playBillingLibraryVersion", billingClient.b);
                        BillingFlowParams.SubscriptionUpdateParams mParams3 = billingFlowParams.d;
                        // Mode d takes priority over mode c; both are zero in this flow, so no
                        // proration mode is ever written.
                        if (mParams3.d != 0) {
                            bundle2.putInt("prorationMode", mParams3.d);
                        } else if (mParams3.c != 0) {
                            bundle2.putInt("prorationMode", mParams3.c);
                        }
                        if (!TextUtils.isEmpty(billingFlowParams.b)) {
                            bundle2.putString("accountId", billingFlowParams.b);
                        }
                        if (!TextUtils.isEmpty(billingFlowParams.c)) {
                            bundle2.putString("obfuscatedProfileId", billingFlowParams.c);
                        }
                        if (billingFlowParams.g) {
                            bundle2.putBoolean("isOfferPersonalizedByDeveloper", true);
                        }
                        if (!TextUtils.isEmpty(null)) {
                            bundle2.putStringArrayList("skusToReplace", new ArrayList<>(Arrays.asList(new String[]{null})));
                        }
                        if (!TextUtils.isEmpty(billingFlowParams.d.a)) {
                            bundle2.putString("oldSkuPurchaseToken", billingFlowParams.d.a);
                        }
                        if (!TextUtils.isEmpty(null)) {
                            bundle2.putString("oldSkuPurchaseId", null);
                        }
                        if (!TextUtils.isEmpty(billingFlowParams.d.b)) {
                            bundle2.putString("originalExternalTransactionId", billingFlowParams.d.b);
                        }
                        if (!TextUtils.isEmpty(null)) {
                            bundle2.putString("paymentsPurchaseParams", null);
                        }
                        if (billingClient.l) {
                            bundle2.putBoolean("enablePendingPurchases", true);
                        }
                        if (billingClient.s) {
                            bundle2.putBoolean("enableAlternativeBilling", true);
                        }
                        // Always false here because no SkuDetails are added, so the ProductDetails
                        // branch below always runs.
                        if (!skuDetailsList.isEmpty()) {
                            final ArrayList<String> stringArrayList = new ArrayList<>();
                            final ArrayList<String> stringArrayList2 = new ArrayList<>();
                            final ArrayList<String> stringArrayList3 = new ArrayList<>();
                            final ArrayList<String> stringArrayList4 = new ArrayList<>();
                            final ArrayList<String> stringArrayList5 = new ArrayList<>();
                            for (SkuDetails skuDetails2 : skuDetailsList) {
                                skuDetails2.getClass();
                                throw null;
                            }
                            if (!stringArrayList.isEmpty()) {
                                bundle2.putStringArrayList("skuDetailsTokens", stringArrayList);
                            }
                            if (skuDetailsList.size() > 1) {
                                final ArrayList<String> stringArrayList6 = new ArrayList<>(skuDetailsList.size() - 1);
                                final ArrayList<String> stringArrayList7 = new ArrayList<>(skuDetailsList.size() - 1);
                                for (int i = 1; i < skuDetailsList.size(); i++) {
                                    SkuDetails skuDetails3 = skuDetailsList.get(i);
                                    skuDetails3.getClass();
                                    throw null;
                                }
                                bundle2.putStringArrayList("additionalSkus", stringArrayList6);
                                bundle2.putStringArrayList("additionalSkuTypes", stringArrayList7);
                            }
                        } else {
                            // Capacity is size minus one because the first product is sent as the
                            // main item and only later ones are listed as additional. With one
                            // product: capacity 0 and no additional entries.
                            final ArrayList<String> stringArrayList10 = new ArrayList<>(productDetailsParamsList.size() - 1);
                            final ArrayList<String> stringArrayList11 = new ArrayList<>(productDetailsParamsList.size() - 1);
                            final ArrayList<String> stringArrayList12 = new ArrayList<>();
                            final ArrayList<String> stringArrayList13 = new ArrayList<>();
                            final ArrayList<String> stringArrayList14 = new ArrayList<>();
                            for (int i2 = 0; i2 < productDetailsParamsList.size(); i2++) {
                                BillingFlowParams.ProductDetailsParams params = (BillingFlowParams.ProductDetailsParams) productDetailsParamsList.get(i2);
                                ProductDetails productDetails3 = params.a;
                                if (!productDetails3.f.isEmpty()) {
                                    stringArrayList13.add(productDetails3.f);
                                }
                                // Offer tokens are added for every product, so the token list
                                // always has one entry per product, in list order.
                                stringArrayList12.add(params.b);
                                if (!TextUtils.isEmpty(productDetails3.g)) {
                                    stringArrayList14.add(productDetails3.g);
                                }
                                if (i2 > 0) {
                                    stringArrayList10.add(((BillingFlowParams.ProductDetailsParams) productDetailsParamsList.get(i2)).a.c);
                                    stringArrayList11.add(((BillingFlowParams.ProductDetailsParams) productDetailsParamsList.get(i2)).a.d);
                                }
                            }
                            bundle2.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", stringArrayList12);
                            if (!stringArrayList13.isEmpty()) {
                                bundle2.putStringArrayList("skuDetailsTokens", stringArrayList13);
                            }
                            if (!stringArrayList14.isEmpty()) {
                                bundle2.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", stringArrayList14);
                            }
                            if (!stringArrayList10.isEmpty()) {
                                bundle2.putStringArrayList("additionalSkus", stringArrayList10);
                                bundle2.putStringArrayList("additionalSkuTypes", stringArrayList11);
                            }
                        }
                        // This key is always present after the ProductDetails branch, so the
                        // client must also support offer tokens or the flow stops here.
                        if (bundle2.containsKey("SKU_OFFER_ID_TOKEN_LIST")) {
                            if (!billingClient.m) {
                                BillingResult result = com.android.billingclient.api.f_2.n;
                                billingClient.f.a(u6.n_2.g(21, 2, result));
                                billingClient.c(result);
                                return;
                            }
                        }
                        if (skuDetails != null) {
                            throw null;
                        }
                        final ProductDetails productDetails3 = productDetailsParamsList2.a;
                        boolean hasSkuPackageName;
                        // A non-empty package name is copied to the bundle and decides whether
                        // request type 15 may be chosen.
                        if (!TextUtils.isEmpty(productDetails3.b.optString("packageName"))) {
                            bundle2.putString("skuPackageName", productDetails3.b.optString("packageName"));
                            hasSkuPackageName = true;
                        } else {
                            hasSkuPackageName = false;
                        }
                        if (!TextUtils.isEmpty(null)) {
                            bundle2.putString("accountName", null);
                        }
                        final Intent activityIntent = buyActivity.getIntent();
                        if (activityIntent == null) {
                            w_2.e("BillingClient", "Activity's intent is null.");
                        } else {
                            // A proxy package name taken from the activity's launch intent is
                            // passed on with its installed version name, or a fixed text when that
                            // package is not installed.
                            if (!TextUtils.isEmpty(activityIntent.getStringExtra("PROXY_PACKAGE"))) {
                                String stringExtra = activityIntent.getStringExtra("PROXY_PACKAGE");
                                bundle2.putString("proxyPackage", stringExtra);
                                try {
                                    bundle2.putString("proxyPackageVersion", billingClient.e.getPackageManager().getPackageInfo(stringExtra, 0).versionName);
                                } catch (PackageManager.NameNotFoundException e) {
                                    bundle2.putString("proxyPackageVersion", "package not found");
                                }
                            }
                        }
                        // The first supported choice wins: 17 when ProductDetails are supported
                        // and present, then 15, 9, and 6 as the fallback.
                        final int type;
                        if (billingClient.p && !productDetailsParamsList.isEmpty()) {
                            type = 17;
                        } else if (billingClient.n && hasSkuPackageName) {
                            type = 15;
                        } else if (billingClient.l) {
                            type = 9;
                        } else {
                            type = 6;
                        }

                        final Bundle bundle2Final = bundle2;
                        // Both branches use a 5000 ms timeout, matching the wait in future2.get
                        // below.
                        future2 = billingClient.f(new s.u_2(billingClient, type, productId, productType, billingFlowParams, bundle2Final), 5000L, null, handler);
                    } else {
                        future2 = billingClient.f(new s.v_2(billingClient, productId, productType), 5000L, null, handler);
                    }
                    try {
                        Bundle bundle22 = (Bundle) future2.get(5000L, TimeUnit.MILLISECONDS);
                        int responseCode = w_2.a(bundle22, "BillingClient");
                        String debugMessage = w_2.c(bundle22, "BillingClient");
                        // A non-zero response code means the store refused; that code and its
                        // debug message become the reported result.
                        if (responseCode != 0) {
                            w_2.e("BillingClient", "Unable to buy item, Error response code: " + responseCode);
                            final BillingResult resultFinal = new BillingResult();
                            resultFinal.a = responseCode;
                            resultFinal.b = debugMessage;
                            client.f.a(u6.n_2.g(3, 2, resultFinal));
                            client.c(resultFinal);
                            return;
                        }
                        // The store's pending intent is handed to the proxy activity, which
                        // launches it.
                        final Intent intent = new Intent(buyActivity, ProxyBillingActivity.class);
                        intent.putExtra("BUY_INTENT", (PendingIntent) bundle22.getParcelable("BUY_INTENT"));
                        safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(buyActivity, intent);
                    } catch (CancellationException | TimeoutException e) {
                        w_2.f("BillingClient", "Time out while launching billing flow. Try to reconnect", e);
                        BillingResult result = com.android.billingclient.api.f_2.k;
                        client.f.a(u6.n_2.g(4, 2, result));
                        client.c(result);
                    } catch (Exception e2) {
                        w_2.f("BillingClient", "Exception while launching billing flow. Try to reconnect", e2);
                        BillingResult result = com.android.billingclient.api.f_2.j;
                        client.f.a(u6.n_2.g(5, 2, result));
                        client.c(result);
                    }
                    BillingResult result = com.android.billingclient.api.f_2.a;
                }
            }
        }
    }

    /**
     * Starts the activity through a logging wrapper; a null intent is ignored.
     */
    public static void safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(Activity activity, Intent intent){Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");if(intent==null){return;}activity.startActivity(intent);}
}
