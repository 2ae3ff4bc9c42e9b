package download;

/** Stand-in for PRDownloader's OnDownloadListener: the file is complete, or the download failed. */
public interface DownloadListener {
    void onDownloadComplete();

    /**
     * Takes no Error argument, unlike PRDownloader's onError(Error).
     */
    void onError();
}
