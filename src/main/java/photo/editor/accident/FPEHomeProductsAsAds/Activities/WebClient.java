/*
 * Keeps navigation inside the WebView and hides the given progress bar once a page finishes, a
 * link is followed or a load fails.
 */
package photo.editor.accident.FPEHomeProductsAsAds.Activities;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

public final class WebClient extends WebViewClient {

    private final ProgressBar progressBar;

    public WebClient(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loading the URL here and returning true keeps followed links in this same WebView
        // instead of passing them to another app.
        view.loadUrl(url);
        progressBar.setVisibility(View.GONE);
        return true;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // This is the errorCode variant of the callback; on failure the bar is hidden and nothing
        // else is shown.
        progressBar.setVisibility(View.GONE);
    }
}
