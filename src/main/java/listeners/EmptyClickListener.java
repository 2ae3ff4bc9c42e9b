package listeners;

import android.view.View;

import photo.editor.accident.activities.MainActivity;

/**
 * Click handler that deliberately does nothing beyond touching the static flag.
 */
public final class EmptyClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        boolean firstLaunch = MainActivity.sFirstLaunch;
    }
}
