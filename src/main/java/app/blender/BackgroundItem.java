package app.blender;

/**
 * One entry of the blender's background list: its title, the full image (an asset path or a
 * remote link) and the thumbnail shown in the list.
 */
public final class BackgroundItem {
    public final String title;
    public final String bgLink;
    public final String thumbLink;

    /**
     * Fields are stored as given; null or empty links are not checked here.
     */
    public BackgroundItem(String title, String bgLink, String thumbLink) {
        this.title = title;
        this.bgLink = bgLink;
        this.thumbLink = thumbLink;
    }
}
