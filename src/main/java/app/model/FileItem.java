package app.model;

/**
 * One saved status file: its path and whether it is a video (played) or an image (viewed).
 */
public final class FileItem {
    public final String path;
    /**
     * Picks the saved copy's extension: .mp4 when true, otherwise .jpg.
     */
    public final boolean isVideo;

    public FileItem(String path, boolean isVideo) {
        this.path = path;
        this.isVideo = isVideo;
    }
}
