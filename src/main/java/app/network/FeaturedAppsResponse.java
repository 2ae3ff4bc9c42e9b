/*
 * Parses a featured-apps reply. When flag is "1", each entry of data.apps becomes an AppInfo
 * appended to the shared featuredAppsList, except the one whose id equals AppConstants.appId. The
 * repository's listener is then told if the list is non-empty. Any missing key or wrong type
 * throws JSONException, which is only printed, and entries added before the failure stay in the
 * list.
 */
package app.network;

import android.annotation.SuppressLint;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import apps.AppInfo;

public final class FeaturedAppsResponse implements Response.Listener<JSONObject> {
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
                        AppConstants.featuredAppsList.add(new AppInfo(appLink, bannerLink, logoLink, name));
                    }
                }

                if (r.listener != null) {
                    // Tests the whole shared list, so entries from earlier replies can trigger the
                    // callback even when this reply added none.
                    if (AppConstants.featuredAppsList.size() >= 1) {
                        r.listener.onFeaturedAppsLoaded();
                    }
                }


            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public FeaturedAppsResponse(AppRepository repository) {
        this.repository = repository;
    }
}
