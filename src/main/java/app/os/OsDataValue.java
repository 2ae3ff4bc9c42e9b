package app.os;

/**
 * Value object which contains operation system parameters item.
 */
public final class OsDataValue extends OsDataContainer.OsData {
    public final String osRelease;
    public final String osCodeName;
    public final boolean rooted;

    public OsDataValue(
        final String osRelease,
        final String osCodeName,
        final boolean rooted
    ) {
        // Nulls are rejected so equals and hashCode can dereference both strings unchecked.
        if (osRelease == null) {
            throw new NullPointerException("Null osRelease");
        }
        this.osRelease = osRelease;
        if (osCodeName == null) {
            throw new NullPointerException("Null osCodeName");
        }
        this.osCodeName = osCodeName;
        this.rooted = rooted;
    }

    @Override
    public final boolean equals(final Object object) {
        if (object == this) {
            return true;
        }
        // Accepts any OsData, not only this class, so equality goes through the getters and a
        // different subclass with the same three values compares equal; its hashCode must then
        // agree for hashed collections to work.
        if (object instanceof OsDataContainer.OsData) {
            final OsDataContainer.OsData another
                = (OsDataContainer.OsData) object;
            return this.osRelease.equals(another.getOsRelease())
                && this.osCodeName.equals(another.getOsCodeName())
                && this.rooted == another.isRooted();
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes fields in declaration order, multiplying by 1000003 before each XOR; int overflow
        // simply wraps. Changing the fields or order changes every hash.
        int h = 1;
        h *= 1000003;
        h ^= this.osRelease.hashCode();
        h *= 1000003;
        h ^= this.osCodeName.hashCode();
        h *= 1000003;
        // 1231 and 1237 match Boolean.hashCode for true and false.
        h ^= rooted ? 1231 : 1237;
        return h;
    }

    @Override
    public final boolean isRooted() {
        return rooted;
    }

    @Override
    public final String getOsCodeName() {
        return osCodeName;
    }

    @Override
    public final String getOsRelease() {
        return osRelease;
    }

    @Override
    public final String toString() {
        return "OsData{"
            + "osRelease=" + osRelease + ", "
            + "osCodeName=" + osCodeName + ", "
            + "isRooted=" + rooted
            + "}";
    }
}
