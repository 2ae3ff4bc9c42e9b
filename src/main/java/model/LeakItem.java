package model;

/**
 * One light leak: the blend mode it starts in (0 lighten, 1 screen, 2 add, 3 colour dodge), its
 * name, the image (an asset path or a URL) and the thumbnail URL (null for a bundled leak).
 */
public final class LeakItem {
    /**
     * Only 0 to 3 have a meaning; the constructor stores any int without a check.
     */
    public final int blendType;
    public final String name;
    public final String link;
    public final String imageSource;

    public LeakItem(int blendType, String name, String link, String imageSource) {
        this.blendType = blendType;
        this.name = name;
        this.link = link;
        this.imageSource = imageSource;
    }
}
