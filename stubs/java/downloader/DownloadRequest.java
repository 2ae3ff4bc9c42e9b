package downloader;

import download.DownloadListener;
import internal.RequestQueue;

/**
 * Stand-in for PRDownloader's DownloadRequest: one URL downloaded to dirPath/fileName on a
 * thread of its own. The listeners are told on the main thread; start returns the id that
 * cancels it (com.google.android.gms.internal.ads.c2_2.a).
 */
public final class DownloadRequest {
    public final String url;
    public final String dirPath;
    public final String fileName;
    public OnStartOrResumeListener onStartOrResumeListener;
    public OnPauseListener onPauseListener;
    public OnCancelListener onCancelListener;
    public OnProgressListener onProgressListener;
    public DownloadListener downloadListener;
    public int downloadId;
    public volatile boolean cancelled;

    public DownloadRequest(DownloadRequestBuilder builder) {
        this.url = builder.url;
        this.dirPath = builder.dirPath;
        this.fileName = builder.fileName;
    }

    public int start(DownloadListener listener) {
        this.downloadListener = listener;
        return RequestQueue.getInstance().add(this);
    }
}
