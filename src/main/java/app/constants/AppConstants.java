/*
 * Holds one shared PreferenceStore, created when the class loads.
 */
package app.constants;

import app.prefs.PreferenceStore;

public final class AppConstants {
    public static final PreferenceStore config = new PreferenceStore();
}
