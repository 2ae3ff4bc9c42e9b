package androidx.browser.trusted;

import downloader.OnPauseListener;

/**
 * The face screen's sticker-pack download pause listener: nothing to do (downloads are not paused).
 */
public final class l_2 implements OnPauseListener {
    public l_2() {
    }

    @Override
    public void onPause() {
    }
}
