package androidx.browser.browseractions;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import downloader.OnStartOrResumeListener;

/**
 * The adapters' inflate helper, and a download start listener that does nothing.
 */
public final class ItemInflater implements OnStartOrResumeListener {

    /** Inflates an item layout for a list, with the list's layout params. */
    public static View inflate(ViewGroup parent, int layoutId, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false the view comes back unattached, and root only supplies its
        // layout params.
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, root, attachToRoot);
    }

    @Override
    public void onStartOrResume() {
    }
}
