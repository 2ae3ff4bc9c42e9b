package photo.editor.accident.ADS;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.c_2;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

/**
 * Acts both as a lifecycle observer and as a MaxAdListener. The ad load, display and click
 * callbacks leave their arguments unused.
 */
public class AppOpenManager implements DefaultLifecycleObserver, MaxAdListener {

    /**
     * onStart is empty. Every other lifecycle callback forwards to c_2.
     */
    @Override
    public final void onStart(@NonNull LifecycleOwner owner) {
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
        // This instance and the owner are passed to c_2 as they are.
        c_2.d(this, owner);
    }

    @Override
    public final void onCreate(LifecycleOwner owner) {
        c_2.a(this, owner);
    }

    @Override
    public final void onPause(LifecycleOwner owner) {
        c_2.c(this, owner);
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
        c_2.f(this, owner);
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
        c_2.b(this, owner);
    }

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
