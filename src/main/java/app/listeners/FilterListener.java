package app.listeners;

/**
 * Told when a background colour, border colour or pattern is tapped.
 */
public interface FilterListener {
    /**
     * Each default does nothing, so an implementer overrides only the taps it needs.
     */
    default void onColorSelected(int position) {
    }

    default void onBorderColorSelected(int position) {
    }

    default void onPatternSelected(int position) {
    }
}
