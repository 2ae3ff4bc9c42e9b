/*
 * Reads ContentApiClient's answer for the background list: a JSON object whose "flag" must be "1",
 * with "data" holding groups whose keys are backgrounds. Success is reported only after every
 * group was read. A missing key, a wrong type or an empty group stops the read and reports false.
 * Entries added before the stop stay in BlenderActivity.backgrounds. The error side reports
 * onEffectsLoaded, not onBgLoaded.
 */
package androidx.fragment.app;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.gms.internal.ads.TextFiles;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.blender.BackgroundItem;
import app.network.AppConstants;
import app.network.CryptoUtil;
import photo.editor.accident.Blender.BlenderActivity;
import server.ContentApiClient;

/**
 * Server answers of ContentApiClient: as the background list's listener it stores the answer
 * (encrypted, under secretOne), adds its entries to the blender's backgrounds and reports
 * onBgLoaded; as the light-leak list's error listener it reports onEffectsLoaded(false).
 */
public final class BackgroundListListener implements Response.Listener<String>, Response.ErrorListener {
    /**
     * Both methods cast this to ContentApiClient, so any other holder throws a ClassCastException.
     */
    public final Object holder;

    public BackgroundListListener(Object holder) {
        this.holder = holder;
    }

    @Override
    public final void onResponse(String response) {
        ContentApiClient helper = (ContentApiClient) holder;
        try {
            JSONObject jSONObject = new JSONObject(response);
            // On any other flag the user sees a toast and the listener is not called at all on
            // this path.
            if (!jSONObject.getString("flag").equals("1")) {
                Toast.makeText(helper.context, "Server Not Responding Sorry!!", Toast.LENGTH_LONG).show();
                return;
            }
            // A failed cache write is only printed; the list still loads, just without a stored
            // copy.
            try {
                TextFiles.writeCache(helper.context, CryptoUtil.encrypt(jSONObject.toString()), AppConstants.secretOne);
            } catch (Exception e) {
                e.printStackTrace();
            }
            JSONObject data = jSONObject.getJSONObject("data");
            JSONArray names = data.names();
            // names() gives null for an empty object, so "data": {} counts as a failure.
            if (names == null) {
                Toast.makeText(helper.context, "Sorry!! Server Not Responding Properly.", Toast.LENGTH_LONG).show();
                helper.listener.onBgLoaded(false);
                return;
            }
            // The same reading as the blender's stored copy: every key of a group is one
            // background.
            for (int i = 0; i < names.length(); i++) {
                JSONObject group = data.getJSONObject(names.getString(i));
                JSONArray entries = group.names();
                // An empty group ends the read. With group A holding 2 entries and then an empty
                // group B, the list keeps A's 2 and the listener gets false.
                if (entries == null) {
                    helper.listener.onBgLoaded(false);
                    return;
                }
                for (int j = 0; j < entries.length(); j++) {
                    JSONObject entry = group.getJSONObject(entries.getString(j));
                    // The value is unused, but a missing "id" still throws here and fails the
                    // load.
                    entry.getString("id");
                    // Entries are appended to whatever the shared list already holds; nothing
                    // clears it first.
                    BlenderActivity.backgrounds.add(new BackgroundItem(entry.getString("name"),
                            entry.getString("bglink"), entry.getString("bgthumblink")));
                }
            }
            helper.listener.onBgLoaded(true);
        } catch (JSONException e) {
            e.printStackTrace();
            helper.listener.onBgLoaded(false);
        }
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        ((ContentApiClient) holder).listener.onEffectsLoaded(false);
    }
}
