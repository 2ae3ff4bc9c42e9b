package app.listeners;

/**
 * Told when an item of an effect list is tapped; each screen overrides the lists it shows.
 */
public interface EffectListener {
    /**
     * Every callback defaults to doing nothing, so a screen overrides only the lists it shows.
     */
    default void onFilterSelected(int position) {
    }

    default void onLeakSelected(int position) {
    }

    default void onCategorySelected(int position) {
    }

    default void onStickerSelected(int position) {
    }

    default void onEffectSelected(int position) {
    }
}
