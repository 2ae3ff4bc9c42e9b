package versioning;

/**
 * The version of one downloadable content pack, as the main config lists it.
 */
public class AppVersion {
    public final String version;

    public AppVersion(String version) {
        this.version = version;
    }
}
