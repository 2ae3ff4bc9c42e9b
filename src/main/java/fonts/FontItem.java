package fonts;

/**
 * One font of the text screen's list: the font file (an asset path or a file path) and the pack
 * it belongs to ("Default" for bundled fonts).
 */
public final class FontItem {
    public final String path;
    public final String packName;

    /**
     * Both values are stored as given, with no null check.
     */
    public FontItem(String path, String packName) {
        this.path = path;
        this.packName = packName;
    }
}
