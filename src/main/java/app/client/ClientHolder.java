/*
 * An immutable holder that keeps the one ContentStore passed to its constructor.
 */
package app.client;

import androidx.annotation.NonNull;

import content.ContentStore;

public final class ClientHolder {

    public final ContentStore client;

    public ClientHolder(@NonNull final ContentStore client) {

        this.client = client;

    }

}
