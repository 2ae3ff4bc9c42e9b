/*
 * Receives lifecycle events from an Android LifecycleOwner and ad events from the AppLovin MAX SDK
 * in one object, so a single instance can be registered as both a lifecycle observer and an ad
 * listener. It keeps no state of its own, and every callback is final, so subclasses cannot change
 * any of them.
 */
package photo.editor.accident.ADS;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

public class AppOpenManager implements DefaultLifecycleObserver, MaxAdListener {

    /**
     * onStart is empty. Every other lifecycle callback calls the DefaultLifecycleObserver default.
     */
    @Override
    public final void onStart(@NonNull LifecycleOwner owner) {
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);
    }

    @Override
    public final void onCreate(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onCreate(owner);
    }

    @Override
    public final void onPause(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onPause(owner);
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStop(owner);
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onDestroy(owner);
    }

    /**
     * Load, load-failure, display and click events return at once without any action.
     */
    @Override
    public final void onAdLoaded(MaxAd ad) {
    }

    @Override
    public final void onAdLoadFailed(String adUnitId, MaxError error) {
    }

    @Override
    public final void onAdDisplayed(MaxAd ad) {
    }

    @Override
    public final void onAdHidden(MaxAd ad) {
        throw null;
    }

    @Override
    public final void onAdClicked(MaxAd ad) {
    }

    @Override
    public final void onAdDisplayFailed(MaxAd ad, MaxError error) {
        throw null;
    }

}
