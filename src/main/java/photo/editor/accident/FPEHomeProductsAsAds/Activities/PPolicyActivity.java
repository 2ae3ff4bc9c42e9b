/*
 * Displays the privacy policy page from the URL held in AppConstants inside a WebView, with a
 * progress bar that WebClient hides.
 */
package photo.editor.accident.FPEHomeProductsAsAds.Activities;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import app.network.AppConstants;

import trending.photo.editor.AccidentPrankPhotoEditor.R;

public class PPolicyActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_p_policy);

        // The bar is hidden by WebClient when the page has loaded, a link is followed or a load fails.
        ProgressBar bar = findViewById(R.id.progressbar);
        WebView web = findViewById(R.id.webView);
        WebSettings webSetting = web.getSettings();
        // Together these settings lay the page out at its own viewport width and zoom it out so it
        // first fits the screen.
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        WebClient webClient = new WebClient(bar);
        // The client is set before loading so that callbacks for the first page reach it.
        web.setWebViewClient(webClient);
        web.loadUrl(AppConstants.privacyPolicyUrl);
    }
}
