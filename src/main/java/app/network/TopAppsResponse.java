/*
 * Parses a top-apps reply whose data field is an array. When flag is "1", every entry becomes an
 * AppInfo appended to the shared topAppsList, with no filtering on id. The repository listener is
 * then notified if the list is non-empty. A missing key throws JSONException, which is only
 * printed, and entries added before it stay in the list.
 */
package app.network;

import android.annotation.SuppressLint;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import apps.AppInfo;

public final class TopAppsResponse implements Response.Listener<JSONObject> {
    public final AppRepository repository;

    @SuppressLint("SetTextI18n")
    @Override
    public final void onResponse(final JSONObject s) {
        final AppRepository r = this.repository;
        JSONArray jsonArray;
        try {

            if (s.getString("flag").equals("1")) {
                jsonArray = s.getJSONArray("data");


                for (int i = 0; i < jsonArray.length(); i++) {
                    // get(...).toString() accepts any JSON value type, so a numeric field becomes
                    // its text form, while a missing key still throws.
                    String name = jsonArray.getJSONObject(i).get("name").toString();
                    jsonArray.getJSONObject(i).get("id").toString();
                    String appLink = jsonArray.getJSONObject(i).get("app_link").toString();
                    String logoLink = jsonArray.getJSONObject(i).get("logo_link").toString();
                    String bannerLink = jsonArray.getJSONObject(i).get("banner_link").toString();
                    // Read only as a check: if account, package_name, version or category is
                    // missing, the loop stops here.
                    jsonArray.getJSONObject(i).get("account").toString();
                    jsonArray.getJSONObject(i).get("package_name").toString();
                    jsonArray.getJSONObject(i).get("version").toString();
                    jsonArray.getJSONObject(i).get("category").toString();
                    // This AppInfo constructor takes the name first and a trailing 0, an argument
                    // order unlike the featured and recommended listeners.
                    AppConstants.topAppsList.add(new AppInfo(name, appLink, logoLink, bannerLink, 0));
                }

                if (r.listener != null) {
                    // Tests the whole shared list, so entries from earlier replies can trigger the
                    // callback even when this reply added none.
                    if (AppConstants.topAppsList.size() >= 1) {
                        r.listener.onTopAppsLoaded();
                    }
                }

            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public TopAppsResponse(AppRepository repository) {
        this.repository = repository;
    }
}
