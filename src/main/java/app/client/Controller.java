/*
 * Holds a ContentStore and a Store built from it, plus a listener field that stays null until a
 * caller assigns it.
 */
package app.client;

import androidx.annotation.NonNull;

import items.ContentItem;
import content.ContentStore;
import storage.Store;

public final class Controller {

    public final ContentStore api;

    public final Store store;

    public ContentItem listener;

    public Controller(@NonNull final ContentStore api) {

        this.api = api;

        // The Store is built from the same api, so both fields share one ContentStore.
        store = new Store(api);

    }

    public interface Callbacks {

    }

}
