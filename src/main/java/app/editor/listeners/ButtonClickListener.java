/*
 * Sends a click to one of four screens, chosen by the type given at construction; the stored
 * target is cast to the activity that type expects. Type 0 opens the blender screen's background
 * panel, 1 selects the scrapbook's first option and 2 shows the square editor's blur background
 * panel. Any other value sets a feature mode on the main screen and runs a permission check.
 */
package app.editor.listeners;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import photo.editor.accident.Blender.BlenderActivity;
import photo.editor.accident.ScrapBookCollageMaker.ScrapbookActivity;
import photo.editor.accident.SquareShapeImageEditing.SqurepicActivity;
import photo.editor.accident.activities.MainActivity;
import photo.editor.accident.activities.PermissionCheckRunnable;

import trending.photo.editor.AccidentPrankPhotoEditor.R;

import app.util.AppConfig;
import app.ads.ActivityHost;

/**
 * Click listener whose action depends on the type it was created with.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final int type;
    public final ActivityHost target;

    public ButtonClickListener(ActivityHost target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                BlenderActivity bA = (BlenderActivity) target;
                // Replaces the alpha panel or the hidden panel with the background list; a click
                // while the list is already showing does nothing.
                if (bA.backgroundLayout.getVisibility() != View.VISIBLE) {
                    bA.alphaLayout.setVisibility(View.GONE);
                    bA.backgroundLayout.setVisibility(View.VISIBLE);
                    bA.mainOptionLayout.setVisibility(View.VISIBLE);
                    bA.optionText.setText("Change Background");
                    Animation animation = AnimationUtils.loadAnimation(bA, R.anim.slide_up);
                    bA.mainOptionLayout.setAnimation(animation);
                    return;
                }
                return;
            case 1:
                ScrapbookActivity scrapbookActivity = (ScrapbookActivity) target;
                scrapbookActivity.selectOption(scrapbookActivity.firstOption);
                return;
            case 2:
                SqurepicActivity squrepicActivity = (SqurepicActivity) target;
                squrepicActivity.showPanel(squrepicActivity.blurBgLayout);
                return;
            default:
                MainActivity mainActivity = (MainActivity) target;
                AppConfig.featureMode = 9;
                // Feature mode 9 is stored first, so the permission check sees it when it runs 500
                // ms later on the looper of the thread that handled the click.
                new Handler().postDelayed(new PermissionCheckRunnable(mainActivity), 500L);
                return;
        }
    }
}
