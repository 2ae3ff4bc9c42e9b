package model;

/**
 * One filter: its name, the lookup image (an asset path or a URL) and its thumbnail.
 */
public final class FilterItem {
    /**
     * All fields are final and are set only by the constructor.
     */
    public final String name;
    public final String link;
    public final String imagePath;

    public FilterItem(String name, String link, String imagePath) {
        this.name = name;
        this.link = link;
        this.imagePath = imagePath;
    }
}
