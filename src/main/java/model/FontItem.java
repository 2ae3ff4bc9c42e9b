package model;

/**
 * One font pack of the resource store: its name, its banner image URL and the zip to download.
 */
public final class FontItem {
    /**
     * Fixed at construction; the class has no setters.
     */
    public final String name;
    public final String imageUrl;
    public final String zipUrl;

    public FontItem(String name, String imageUrl, String zipUrl) {
        this.name = name;
        this.imageUrl = imageUrl;
        this.zipUrl = zipUrl;
    }
}
