package apps;

/**
 * Opens the store link of a promoted app.
 */
public interface AppClickListener {
    /**
     * Called with the link of the tapped app.
     */
    void openUrl(String url);
}
