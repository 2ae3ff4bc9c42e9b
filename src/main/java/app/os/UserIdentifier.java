/*
 * Value class for a session user that wraps one identifier string. Equality and the hash both
 * depend only on that string.
 */
package app.os;

import androidx.annotation.NonNull;

public final class UserIdentifier extends SessionReport.Session.User {
    public final String identifier;

    public UserIdentifier(String identifier) {
        this.identifier = identifier;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any User subtype whose getIdentifier returns an equal string counts as equal to this
        // one.
        if (o instanceof SessionReport.Session.User) {
            SessionReport.Session.User user = (SessionReport.Session.User) o;
            if (this.identifier.equals(user.getIdentifier())) {
                return true;
            }
        }
        return false;
    }

    @Override
    @NonNull
    public final String getIdentifier() {
        return this.identifier;
    }

    @Override
    public final int hashCode() {
        // The identifier must not be null, because both hashCode and equals dereference it.
        return this.identifier.hashCode() ^ 1000003;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("User{identifier=");
        return androidx.concurrent.futures.a_2.d(builder, this.identifier, "}");
    }
}
