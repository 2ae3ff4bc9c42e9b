package downloader;

/** Stand-in for PRDownloader's OnStartOrResumeListener: the download has started. */
public interface OnStartOrResumeListener {
    void onStartOrResume();
}
