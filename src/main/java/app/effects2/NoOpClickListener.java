/*
 * Click listener that ignores every click.
 */
package app.effects2;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        // No operation
    }
}
