/*
 * Handles a toolbar click by the type given at construction, casting the stored target to the
 * screen that type expects. Type 0 slides the blender screen's option panel down and hides it
 * along with the alpha and background panels. Type 1 selects the scrapbook's second option, 2
 * shows the square editor's color panel and 3 opens the purchase screen from the face screen. Any
 * other value sets a feature mode on the main screen and runs a permission check.
 */
package app.editor.listeners;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;

import photo.editor.accident.Blender.BlenderActivity;
import photo.editor.accident.ScrapBookCollageMaker.ScrapbookActivity;
import photo.editor.accident.SquareShapeImageEditing.SqurepicActivity;
import photo.editor.accident.activities.BuyActivity;
import photo.editor.accident.activities.FaceActivity;
import photo.editor.accident.activities.MainActivity;
import photo.editor.accident.activities.PermissionCheckRunnable;

import trending.photo.editor.AccidentPrankPhotoEditor.R;

import app.util.AppConfig;
import app.ads.ActivityHost;

/**
 * Click listener for toolbar operations; the action depends on the type it was created with.
 */
public final class ToolbarClickListener implements View.OnClickListener {
    public final int type;
    public final ActivityHost target;

    public ToolbarClickListener(ActivityHost target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                BlenderActivity bA = (BlenderActivity) target;
                bA.mainOptionLayout.startAnimation(AnimationUtils.loadAnimation(bA, R.anim.slide_down));
                bA.mainOptionLayout.setVisibility(View.GONE);
                bA.alphaLayout.setVisibility(View.GONE);
                bA.backgroundLayout.setVisibility(View.GONE);
                return;
            case 1:
                ScrapbookActivity scrapbookActivity = (ScrapbookActivity) target;
                scrapbookActivity.selectOption(scrapbookActivity.secondOption);
                return;
            case 2:
                SqurepicActivity squrepicActivity = (SqurepicActivity) target;
                squrepicActivity.showPanel(squrepicActivity.colorLayout);
                return;
            case 3:
                FaceActivity faceActivity = (FaceActivity) target;
                Intent intent = new Intent(faceActivity, BuyActivity.class);
                // The purchase screen is started through the face screen's activityLauncher, so
                // its result goes to the callback that launcher was registered with.
                faceActivity.activityLauncher.launch(intent);
                return;
            default:
                MainActivity mainActivity = (MainActivity) target;
                AppConfig.featureMode = 8;
                // Feature mode 8 is stored first, so the permission check posted 500 ms later
                // reads it.
                new Handler().postDelayed(new PermissionCheckRunnable(mainActivity), 500L);
                return;
        }
    }
}
