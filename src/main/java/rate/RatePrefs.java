package rate;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers whether the user has answered the rate dialog: "Ratestatus" is "yes" once rated,
 * "no" until then.
 */
public class RatePrefs {
    public final SharedPreferences prefs;

    public RatePrefs(Context context) {
        prefs = context.getSharedPreferences("rate", Context.MODE_PRIVATE);
    }

    public void onRated() {
        // apply() makes the value visible at once and writes it to disk in the background.
        prefs.edit().putString("Ratestatus", "yes").apply();
    }
}
