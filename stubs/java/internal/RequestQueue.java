package internal;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URLConnection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import downloader.DownloadRequest;

/**
 * Stand-in for PRDownloader's DownloadRequestQueue: runs each request on a thread of its own and
 * tells its listeners on the main thread. The file is written as fileName.temp and renamed when
 * complete; a cancelled or failed download leaves no file.
 */
public final class RequestQueue {
    private static RequestQueue instance;

    private final Map<Integer, DownloadRequest> running = new ConcurrentHashMap<>();
    private final AtomicInteger nextId = new AtomicInteger(1);
    /**
     * A cached pool starts a thread for every waiting request with no cap. PRDownloader runs
     * downloads on a fixed-size pool.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "download");
        thread.setDaemon(true);
        return thread;
    });
    private final Handler mainThread = new Handler(Looper.getMainLooper());

    public static synchronized void initialize() {
        if (instance == null) {
            instance = new RequestQueue();
        }
    }

    public static RequestQueue getInstance() {
        initialize();
        return instance;
    }

    public int add(DownloadRequest request) {
        // Ids here come from a counter starting at 1, so the same URL and file started twice get
        // two ids. PRDownloader derives the id from the URL, folder and file name, so a repeat
        // start gets the same id.
        request.downloadId = nextId.getAndIncrement();
        running.put(request.downloadId, request);
        executor.execute(() -> download(request));
        return request.downloadId;
    }

    /** Stops the download with this id, if it is still running, and tells its cancel listener. */
    public void cancel(int downloadId) {
        DownloadRequest request = running.remove(downloadId);
        if (request == null) {
            return;
        }
        request.cancelled = true;
        if (request.onCancelListener != null) {
            // This uses mainThread.post directly because post would drop the callback, since
            // cancelled is already true.
            mainThread.post(request.onCancelListener::onCancel);
        }
    }

    private void download(DownloadRequest request) {
        if (request.onStartOrResumeListener != null) {
            post(request, request.onStartOrResumeListener::onStartOrResume);
        }
        File dir = new File(request.dirPath);
        File file = new File(dir, request.fileName);
        File temp = new File(dir, request.fileName + ".temp");
        try {
            dir.mkdirs();
            URLConnection connection = ComponentConfig.instance.httpClient.connect(request.url);
            if (connection instanceof HttpURLConnection && ((HttpURLConnection) connection).getResponseCode() >= 400) {
                throw new IOException("HTTP " + ((HttpURLConnection) connection).getResponseCode() + " for " + request.url);
            }
            long total = connection.getContentLengthLong();
            long written = 0;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    if (request.cancelled) {
                        break;
                    }
                    out.write(buffer, 0, read);
                    written += read;
                    if (request.onProgressListener != null) {
                        final long current = written;
                        post(request, () -> request.onProgressListener.onProgress(current, total));
                    }
                }
            }
            if (request.cancelled) {
                temp.delete();
                return;
            }
            if (file.exists()) {
                file.delete();
            }
            if (!temp.renameTo(file)) {
                throw new IOException("Cannot write " + file);
            }
            post(request, () -> {
                running.remove(request.downloadId);
                request.downloadListener.onDownloadComplete();
            });
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            temp.delete();
            post(request, () -> {
                running.remove(request.downloadId);
                request.downloadListener.onError();
            });
        }
    }

    /** Runs on the main thread unless the request was cancelled meanwhile. */
    private void post(DownloadRequest request, Runnable runnable) {
        mainThread.post(() -> {
            if (!request.cancelled) {
                runnable.run();
            }
        });
    }
}
