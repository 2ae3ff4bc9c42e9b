package wrapper;

import androidx.annotation.NonNull;

import content.ContentStore;
import loader.AdLoader;
import loader.LoaderOptions;

/**
 * Wraps an AdLoader built from the given store and loader options.
 */

public final class ResponseWrapper {

    /**
     * Created once in the constructor and never replaced.
     */
    public final AdLoader delegate;

    public ResponseWrapper(
            @NonNull ContentStore contentStore,
            @NonNull LoaderOptions.Builder loaderOptionBuilder) {

        delegate = new AdLoader(contentStore, loaderOptionBuilder);
    }

}
