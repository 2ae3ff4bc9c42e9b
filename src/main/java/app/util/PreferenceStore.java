package app.util;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferenceStore {


    public final SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    public PreferenceStore(Context context) {
        // Mode 0 is MODE_PRIVATE. Callers share one editor and must apply or commit.
        preferences = context.getSharedPreferences("mypref", 0);
        editor = preferences.edit();
    }
}
