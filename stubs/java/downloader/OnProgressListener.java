package downloader;

/**
 * Stand-in for PRDownloader's OnProgressListener: bytes written so far and the total (-1 when the
 * server does not say).
 */
public interface OnProgressListener {
    /**
     * PRDownloader passes one Progress object holding both values instead of two longs.
     */
    void onProgress(long currentBytes, long totalBytes);
}
