package photo.editor.accident;

import android.app.Activity;
import android.app.Application;

/**
 * The application: shows the interstitial ad between screens.
 */
public class MyApplication extends Application {

    /** Told when the interstitial is closed, or at once when none is shown. */
    public interface AdCloseListener {
        void onAdClosed();
    }

    /** No interstitial loads here, so the caller goes straight on. */
    public void showInterstitialAd(Activity activity, AdCloseListener listener) {
        listener.onAdClosed();
    }
}
