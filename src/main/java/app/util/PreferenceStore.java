package app.util;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferenceStore {


    public final SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    public PreferenceStore(Context context) {
        // Callers share one editor and must apply or commit.
        preferences = context.getSharedPreferences("mypref", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }
}
