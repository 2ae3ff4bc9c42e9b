/*
 * Adapter that holds one target object in c and casts it according to which callback runs. A
 * Volley error treats c as a SplashActivity2, and a Volley success treats it as a
 * ContentApiClient. The critical section reads a SharedImageState, invoke passes a b_2.a_2 event
 * time on to a_2.m, and the deferred handler uses an AnalyticsBridge. Each instance must therefore
 * be registered only for the callback matching the type it was built with, or the cast fails with
 * ClassCastException when the callback fires. On success the filter list JSON is parsed, an
 * encrypted copy is cached, ProWeldaNia.filterItems is filled and the outcome is reported through
 * the client's listener.
 */
package com.applovin.exoplayer2.a;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.gms.internal.ads.TextFiles;

import app.analytics.AnalyticsBridge;

import inject.DeferredHandler;
import inject.DeferredValue;
import inject.PendingHandler;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import model.FilterItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import photo.editor.accident.activities.ProWeldaNia;
import photo.editor.accident.activities.SplashActivity2;

import app.util.PreferenceStore;

import server.ContentApiClient;

import storage.SharedImageState;

import app.network.AppConstants;
import app.network.CryptoUtil;

public final class FilterListListener implements com.applovin.exoplayer2.l.p_2.a_2, sync.SyncGuard.CriticalSection, DeferredHandler, Response.Listener, Response.ErrorListener {
    /**
     * Single target shared by every callback; its runtime type must match whichever interface
     * method is actually called.
     */
    public final Object c;

    @Override // com.android.volley.Response.ErrorListener
    public final void onErrorResponse(VolleyError volleyError) {
        SplashActivity2 activity = (SplashActivity2) this.c;
        activity.getClass();
        volleyError.printStackTrace();
        Toast.makeText(activity, "NO Internet Connection!!", Toast.LENGTH_SHORT).show();
        volleyError.toString();
        // Network availability is checked after the toast, so the toast shows on both paths.
        if (!AppConstants.isNetworkAvailable(activity)) {
            activity.openHomeWithFlag(Boolean.TRUE);
            return;
        }
        AppConstants.adUnitBanner = "YOUR_AD_UNIT_ID_1";
        AppConstants.adUnitInterstitial = "YOUR_AD_UNIT_ID_2";
        AppConstants.adUnitNative = "YOUR_AD_UNIT_ID_3";
        AppConstants.adUnitRewarded = "YOUR_AD_UNIT_ID_4";
        AppConstants.adUnitAppOpen = "YOUR_AD_UNIT_ID_5";
        AppConstants.adUnitBannerAlt = "YOUR_AD_UNIT_ID_6";
        AppConstants.bannerAdFrequency = 60;
        AppConstants.rewardedAdFrequency = 60;
        AppConstants.resumeAdFrequency = 60;
        AppConstants.exitAdFrequency = 60;
        AppConstants.premiumFrequency = 60;
        AppConstants.clickCount = 60;
        // Banner, rewarded, resume, exit, premium and click values above are 60; interstitial,
        // native, app-open, start, back and retry are set to 2 or 3.
        AppConstants.interstitialFrequency = 2;
        AppConstants.nativeAdFrequency = 3;
        AppConstants.appOpenAdFrequency = 3;
        AppConstants.startAdFrequency = 3;
        AppConstants.backAdFrequency = 3;
        AppConstants.retryCount = 3;
        activity.openHome();
    }

    @Override // com.android.volley.Response.Listener
    public final void onResponse(Object obj) {
        ContentApiClient helper = (ContentApiClient) this.c;
        String str = (String) obj;
        PreferenceStore preferences = helper.preferences;
        try {
            JSONObject jSONObject = new JSONObject(str);
            try {
                // Only the exact string "1" counts as success; a missing "flag" key throws and
                // reports false.
                if (!jSONObject.getString("flag").equals("1")) {
                    Toast.makeText(helper.context, "Server Not Responding Sorry!!", Toast.LENGTH_LONG).show();
                    return;
                }
                try {
                    // A failure to encrypt or write the cache is only logged, so parsing still
                    // goes on and the load can still succeed without a cached copy.
                    TextFiles.writeCache(helper.context, CryptoUtil.encrypt(jSONObject.toString()), AppConstants.secretTwo);
                } catch (NoSuchPaddingException | NoSuchAlgorithmException | InvalidAlgorithmParameterException | InvalidKeyException | BadPaddingException | IllegalBlockSizeException | IllegalArgumentException e) {
                    e.printStackTrace();
                }
                try {
                    // Expected shape is data → group objects → entry objects, each entry carrying
                    // name, filterlink, thumblink and id strings.
                    JSONObject data = jSONObject.getJSONObject("data");
                    JSONArray names = data.names();
                    if (names != null) {
                        for (int i = 0; i < names.length(); i++) {
                            JSONObject group = data.getJSONObject(names.getString(i));
                            JSONArray entries = group.names();
                            // A group with no keys stops the whole parse with false, but items
                            // added from earlier groups stay in the shared list.
                            if (entries == null) {
                                helper.listener.onFiltersLoaded(false);
                                return;
                            }
                            for (int j = 0; j < entries.length(); j++) {
                                String name = group.getJSONObject(entries.getString(j)).getString("name");
                                String filterLink = group.getJSONObject(entries.getString(j)).getString("filterlink");
                                String thumbLink = group.getJSONObject(entries.getString(j)).getString("thumblink");
                                // The id value is discarded, yet getString still throws when it is
                                // missing, so an entry without id fails the whole load.
                                group.getJSONObject(entries.getString(j)).getString("id");
                                // The static list is not cleared here, so a second successful
                                // response appends to the items already present.
                                ProWeldaNia.filterItems.add(new FilterItem(name, filterLink, thumbLink));
                            }
                        }
                    } else {
                        // A null names() means data is an empty object; control then falls through
                        // to the size check, which fails unless the list already held items.
                        Toast.makeText(helper.context, "Sorry!! Server Not Responding Properly.", Toast.LENGTH_LONG).show();
                    }
                    // Success needs at least 33 items in the shared list, counting any left from
                    // earlier calls; for example three groups of 11 entries give 33 and succeed,
                    // while 32 reports false.
                    if (ProWeldaNia.filterItems.size() >= 33) {
                        // The stored "FilterVersion" (default "1") is replaced only when
                        // versionList is non-empty and its first version differs.
                        if (AppConstants.versionList.size() != 0 && !AppConstants.versionList.get(0).version.equals(preferences.preferences.getString("FilterVersion", "1"))) {
                            String version = AppConstants.versionList.get(0).version;
                            // A fresh editor is stored on the preference store before use, so the
                            // put and apply act on that editor.
                            preferences.editor = preferences.preferences.edit();
                            preferences.editor.putString("FilterVersion", version);
                            preferences.editor.apply();
                        }
                        helper.listener.onFiltersLoaded(true);
                        return;
                    }
                    helper.listener.onFiltersLoaded(false);
                } catch (JSONException e) {
                    helper.listener.onFiltersLoaded(false);
                }
            } catch (JSONException e) {
                helper.listener.onFiltersLoaded(false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            helper.listener.onFiltersLoaded(false);
        }
    }

    public FilterListListener(Object obj) {
        this.c = obj;
    }

    @Override // sync.SyncGuard.CriticalSection
    public final Object execute() {
        // Returns whatever the shared image state currently holds.
        return ((SharedImageState) this.c).getState();
    }

    @Override // com.applovin.exoplayer2.l.p_2.a_2
    public final void invoke(Object obj) {
        a_2.m((b_2.a_2) this.c, (b_2) obj);
    }

    @Override // inject.DeferredHandler
    public final void a(DeferredValue value) {
        AnalyticsBridge bridge = (AnalyticsBridge) this.c;
        synchronized (bridge) {
            if (bridge.breadcrumbSource instanceof PendingHandler) {
                bridge.listeners.add(value);
            }
            bridge.breadcrumbSource.a(value);
        }
    }
}
