package downloader;

/** Stand-in for PRDownloader's OnPauseListener (this stand-in has no pause). */
public interface OnPauseListener {
    void onPause();
}
