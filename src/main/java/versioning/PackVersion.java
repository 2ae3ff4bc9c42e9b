package versioning;

/**
 * The version of one downloadable content pack, as the main config lists it.
 */
public class PackVersion {
    /**
     * Kept as the config gives it; nothing here parses or compares it.
     */
    public final String version;

    public PackVersion(String version) {
        this.version = version;
    }
}
