/*
 * Links a ContentStore, reached through a shared ContentHolder, to a ResponseWrapper, and records
 * the selected item. It also asks the host view to redraw when an item is set. The constructor
 * assigns sourceHolder before calling getSource, so the store passed to the binder is the one the
 * holder keeps.
 */
package app.binding;

import androidx.annotation.Nullable;

import content.ContentItem;
import holder.ContentHolder;
import loader.LoaderOptions;
import store.ContentStore;
import wrapper.ResponseWrapper;

public final class ContentController implements LoaderOptions.Builder {
    public final Host host;
    public final ContentHolder sourceHolder;
    public final ResponseWrapper binder;

    public interface Host {
    }

    public ContentController(@Nullable final Host host) {
        this.host = host;
        sourceHolder = new ContentHolder();
        final ContentStore source = getSource();
        this.binder = new ResponseWrapper(source, this);
    }

    // The store is created on first access.
    public final ContentStore getSource() {
        if (sourceHolder.store == null) {
            sourceHolder.store = new ContentStore();
        }
        return sourceHolder.store;
    }

    public final void setItem(@Nullable ContentItem item) {
        sourceHolder.selection.item = item;
        final Host h = host;
        // A null host skips the redraw. A non-null host must be a ContentView, or the cast throws
        // ClassCastException.
        if (h != null) {
            ((ContentView) h).invalidate();
        }
    }

}
