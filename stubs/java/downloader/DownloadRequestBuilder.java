package downloader;

/**
 * Stand-in for PRDownloader's DownloadRequestBuilder (PRDownloader.download(url, dirPath,
 * fileName)): the URL to fetch and the file to write it to.
 */
public final class DownloadRequestBuilder {
    public final String url;
    public final String dirPath;
    public final String fileName;

    public DownloadRequestBuilder(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }
}
