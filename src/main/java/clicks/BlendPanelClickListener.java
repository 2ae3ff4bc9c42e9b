package clicks;

import android.view.View;
import android.view.animation.AnimationUtils;

import app.ads.ActivityHost;
import photo.editor.accident.Blender.BlenderActivity;
import trending.photo.editor.AccidentPrankPhotoEditor.R;

/**
 * Click listener whose action depends on the kind it was created with; host must be the screen
 * that kind casts to.
 */
public final class BlendPanelClickListener implements View.OnClickListener {
    public final ActivityHost host;
    public final int kind;

    public BlendPanelClickListener(ActivityHost host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 1: {
                // Blender's "Blender" button: the opacity / soft-edge / duplicate / delete panel
                // replaces the background list (the counterpart of ButtonClickListener case 0).
                BlenderActivity bA = (BlenderActivity) host;
                bA.backgroundLayout.setVisibility(View.GONE);
                bA.alphaLayout.setVisibility(View.VISIBLE);
                bA.mainOptionLayout.setVisibility(View.VISIBLE);
                bA.optionText.setText("Blend Image");
                // setAnimation only attaches the slide-up, which plays when the layout is next
                // drawn.
                bA.mainOptionLayout.setAnimation(AnimationUtils.loadAnimation(bA, R.anim.slide_up));
                return;
            }
            // Any other kind does nothing.
            default:
                return;
        }
    }
}
