package httpclient;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

import internal.ComponentConfig;

/**
 * Stand-in for PRDownloader's DefaultHttpClient: opens the URL with the configured timeouts and
 * user agent.
 */
public final class HttpClientImpl {

    public URLConnection connect(String url) throws IOException {
        ComponentConfig config = ComponentConfig.instance;
        URLConnection connection = new URL(url).openConnection();
        connection.setConnectTimeout(config.connectTimeout);
        connection.setReadTimeout(config.readTimeout);
        connection.addRequestProperty("User-Agent", config.userAgent);
        return connection;
    }
}
