package androidx.constraintlayout.core.state;

import downloader.OnCancelListener;

/**
 * A download cancel listener that does nothing more (kind 6: the face screen's sticker pack, whose
 * cancel button resets the panel itself).
 */
public final class NoCancelListener implements OnCancelListener {
    public final int kind;

    public NoCancelListener(int kind) {
        this.kind = kind;
    }

    /**
     * kind is only stored; onCancel does the same for every kind.
     */
    @Override
    public void onCancel() {
    }
}
