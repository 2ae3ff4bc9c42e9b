package callbacks;

/**
 * Told when one of the server's content lists (backgrounds, filters, fonts, light leaks, stickers)
 * has been fetched; each screen overrides the ones it asked for.
 */
public interface ContentLoadCallback {
    default void onBgLoaded(boolean loaded) {
    }

    default void onFiltersLoaded(boolean loaded) {
    }

    default void onFontsLoaded(boolean loaded) {
    }

    default void onEffectsLoaded(boolean loaded) {
    }

    /**
     * loaded is false on any failure. The defaults ignore the lists a screen did not ask for.
     */
    default void onResult(boolean loaded) {
    }
}
