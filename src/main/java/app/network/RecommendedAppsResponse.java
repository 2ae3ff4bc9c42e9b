/*
 * Parses a recommended-apps reply. When flag is "1", each entry of data.apps except the one
 * matching AppConstants.appId becomes an AppInfo appended to the shared recommendedAppsList. The
 * repository's listener is then told if the list is non-empty. A missing key or wrong type throws
 * JSONException, which is only printed, and entries added before the failure stay in the list.
 */
package app.network;

import android.annotation.SuppressLint;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import apps.AppInfo;

public final class RecommendedAppsResponse implements Response.Listener<JSONObject> {
    public final AppRepository repository;

    @SuppressLint("SetTextI18n")
    @Override
    public final void onResponse(final JSONObject s) {
        final AppRepository r = this.repository;
        JSONArray jsonArray;
        JSONObject dataObject;
        try {

            if (s.getString("flag").equals("1")) {

                dataObject = s.getJSONObject("data");
                jsonArray = dataObject.getJSONArray("apps");

                for (int i = 0; i < jsonArray.length(); i++) {
                    // Skip this app itself
                    if(!jsonArray.getJSONObject(i).getString("id").equals(AppConstants.appId)) {
                        String appLink = jsonArray.getJSONObject(i).getString("app_link");
                        String bannerLink = jsonArray.getJSONObject(i).getString("banner_link");
                        // Read only as a check: if package_name is missing, this throws and stops
                        // the remaining entries.
                        jsonArray.getJSONObject(i).getString("package_name");
                        String logoLink = jsonArray.getJSONObject(i).getString("logo_link");
                        String name = jsonArray.getJSONObject(i).getString("name");
                        AppConstants.recommendedAppsList.add(new AppInfo(appLink, bannerLink, logoLink, name));
                    }
                }

                if (r.listener != null) {
                    if (AppConstants.recommendedAppsList.size() >= 1) {
                        // Tests the whole shared list, so entries from earlier replies can trigger
                        // the callback even when this reply added none.
                        r.listener.onRecommendedAppsLoaded();
                    }
                }
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public RecommendedAppsResponse(AppRepository repository) {
        this.repository = repository;
    }
}
