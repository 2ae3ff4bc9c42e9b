package androidx.browser.trusted;

import downloader.OnPauseListener;

/**
 * The face screen's sticker-pack download pause listener: nothing to do (downloads are not paused).
 */
public final class NoPauseListener implements OnPauseListener {
    public NoPauseListener() {
    }

    /**
     * Empty: a pause changes nothing on the face screen.
     */
    @Override
    public void onPause() {
    }
}
