/*
 * Parses a raw string reply. A body that is not JSON is printed and ignored. A flag other than "1"
 * shows a long toast and stops. Otherwise every key under data.main adds one PackVersion to the
 * shared versionList. An empty main object shows a different toast, and any JSONException while
 * reading fields shows a short failure toast.
 */
package app.network;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import versioning.PackVersion;

/**
 * Parses the main config response, turning each entry under data.main into a PackVersion.
 */
public final class MainConfigResponse implements Response.Listener<String> {
    public final AppRepository repository;

    @Override
    public final void onResponse(final String s) {
        final AppRepository r = this.repository;
        JSONArray keyArray;
        JSONObject jsonObject;
        JSONObject appObject;
        try {
            // Parsing sits in its own try, so a malformed body returns quietly with no toast,
            // unlike errors while reading fields.
            jsonObject = new JSONObject(s);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        try {
            if (!jsonObject.getString("flag").equals("1")) {
                // Toast.makeText needs a usable context, so the repository must be built with one.
                Toast.makeText(r.context, "Server Not Responding Sorry!!", Toast.LENGTH_LONG).show();
                return;
            }
            JSONObject dataObject = jsonObject.getJSONObject("data");
            appObject = dataObject.getJSONObject("main");
            keyArray = appObject.names();
            // JSONObject.names() returns null when main has no keys, which leads to the second
            // toast.
            if (keyArray != null) {
                // One pass over the keys adds each entry's version once, in key order.
                for (int k = 0; k < keyArray.length(); k++) {
                    // The name, logolink, apilink, onoff and id lookups throw if their key is
                    // absent. An entry missing any of them ends the loop, and versions added
                    // before it stay in the list.
                    appObject.getJSONObject(keyArray.getString(k)).getString("name");
                    appObject.getJSONObject(keyArray.getString(k)).getString("logolink");
                    appObject.getJSONObject(keyArray.getString(k)).getString("apilink");
                    String versionName = appObject.getJSONObject(keyArray.getString(k)).getString("version");
                    appObject.getJSONObject(keyArray.getString(k)).getString("onoff");
                    appObject.getJSONObject(keyArray.getString(k)).getString("id");
                    AppConstants.versionList.add(new PackVersion(versionName));
                }

            } else {
                Toast.makeText(r.context,
                        "Sorry!! Server Not Responding Properly.",
                        Toast.LENGTH_LONG)
                        .show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(r.context, "Downloading Fail", Toast.LENGTH_SHORT).show();
        }
    }

    public MainConfigResponse(AppRepository repository) {
        this.repository = repository;
    }
}
