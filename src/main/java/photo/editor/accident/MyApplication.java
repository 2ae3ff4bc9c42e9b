package photo.editor.accident;

import android.app.Activity;
import android.app.Application;

import androidx.lifecycle.ProcessLifecycleOwner;

import photo.editor.accident.ADS.AppOpenManager;

/**
 * The application: shows the interstitial ad between screens and registers the app-open observer
 * with the process lifecycle.
 */
public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new AppOpenManager());
    }

    /** Told when the interstitial is closed, or at once when none is shown. */
    public interface AdCloseListener {
        void onAdClosed();
    }

    /** No interstitial loads here, so the caller goes straight on. */
    public void showInterstitialAd(Activity activity, AdCloseListener listener) {
        listener.onAdClosed();
    }
}
