package loader;

import content.ContentStore;

/**
 * Stand-in for PageIndicatorView's animation controller (named loader.AdLoader in the app): keeps
 * the indicator state and the listener it was built from.
 */
public class AdLoader {
    public final ContentStore store;
    public final LoaderOptions.Builder listener;

    public AdLoader(ContentStore store, LoaderOptions.Builder listener) {
        this.store = store;
        this.listener = listener;
    }
}
