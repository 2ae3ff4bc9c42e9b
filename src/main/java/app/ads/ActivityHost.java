package app.ads;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base class of the app's screens: moves on to the next screen (after an interstitial ad where one
 * is shown) and fills the banner and native ad slots, hiding a slot when no ad loads.
 */
public class ActivityHost extends AppCompatActivity {
    public final NativeAdHelper nativeAdHelper = new NativeAdHelper();

    /** Reloads the native ad slot last filled by loadNativeAd; nothing is shown while no ad loads. */
    public static class NativeAdHelper {
        /**
         * Does nothing while no native ad loads.
         */
        public void refresh() {
        }
    }

    /** Mode 2 finishes the given activity (its result is already set); any other mode starts the intent. */
    public void showInterstitialThenLaunch(int mode, Activity activity, Intent intent) {
        // Mode 2 closes the screen so its caller gets the result; every other mode, 0 and 1
        // included, opens the intent.
        if (mode == 2) {
            activity.finish();
        } else {
            activity.startActivity(intent);
        }
    }

    /**
     * Same as showInterstitialThenLaunch; the three names take identical arguments and behave
     * alike.
     */
    public void launchActivity(int mode, Activity activity, Intent intent) {
        showInterstitialThenLaunch(mode, activity, intent);
    }

    public void startActivityWithAd(int mode, Activity activity, Intent intent) {
        showInterstitialThenLaunch(mode, activity, intent);
    }

    /** No banner ad loads here, so the slot is hidden. */
    public void loadBannerAd(FrameLayout placeholder, RelativeLayout parent) {
        // Only the parent is hidden; the placeholder is left as it is.
        parent.setVisibility(View.GONE);
    }

    public void showMaxBanner(FrameLayout placeholder, RelativeLayout parent) {
        loadBannerAd(placeholder, parent);
    }

    /** No native ad loads here, so the slot is hidden. */
    public void loadNativeAd(FrameLayout placeholder, RelativeLayout parent) {
        parent.setVisibility(View.GONE);
    }

    public void showSecondaryAdaptive(FrameLayout placeholder, RelativeLayout parent) {
        loadNativeAd(placeholder, parent);
    }
}
