package downloader;

/** Stand-in for PRDownloader's OnCancelListener: the download was cancelled by its id. */
public interface OnCancelListener {
    void onCancel();
}
