package internal;

import database.NoOpDbHelper;
import httpclient.HttpClientImpl;

/**
 * Stand-in for PRDownloader's ComponentHolder: the settings every download uses.
 */
public final class ComponentConfig {
    /**
     * The settings are fixed. Nothing copies a PRDownloaderConfig into them, as
     * PRDownloader.initialize does.
     */
    public static final ComponentConfig instance = new ComponentConfig();

    public int readTimeout = 20000;
    public int connectTimeout = 20000;
    public String userAgent = "PRDownloader";
    public HttpClientImpl httpClient = new HttpClientImpl();
    public NoOpDbHelper dbHelper = new NoOpDbHelper();
}
