package app.listeners;

/**
 * Told how the list of saved images changes.
 */
public interface ListStateListener {
    /**
     * No defaults here, so every implementer must handle all three events.
     */
    void onListEmpty();

    void onFewItemsLeft();

    void onAdLoaded();
}
