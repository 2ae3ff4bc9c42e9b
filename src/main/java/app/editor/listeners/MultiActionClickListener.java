/*
 * Runs one of five actions on a click, chosen by the type given at construction; the stored
 * activity is cast to the screen that type expects. Type 0 duplicates the selected sticker on the
 * blender screen and 1 builds a random two-color gradient background on the square editor. Type 2
 * goes back on the status saver screen and 3 sets a feature mode on the main screen, then runs a
 * permission check. Any other value closes the splash dialog and carries on.
 */
package app.editor.listeners;

import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.filters.ColorFilterAdapter;
import app.filters.PatternAdapter;
import photo.editor.accident.Blender.BlenderActivity;
import photo.editor.accident.SquareShapeImageEditing.SqurepicActivity;
import photo.editor.accident.WpStatusSaver.WpActivity;
import photo.editor.accident.activities.MainActivity;
import photo.editor.accident.activities.PermissionCheckRunnable;
import photo.editor.accident.activities.SplashActivity2;

import app.util.AppConfig;
import app.image.GlideOptions;

/**
 * Click listener for buttons with multiple actions; the action depends on the type it was created with.
 */
public final class MultiActionClickListener implements View.OnClickListener {
    public final int type;
    public final AppCompatActivity activity;

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                BlenderActivity bA = (BlenderActivity) activity;
                // With no sticker selected, reading selectedSticker's bitmap throws
                // NullPointerException, which is shown as nothing to duplicate; an
                // OutOfMemoryError while adding the copy is shown as a space alert.
                try {
                    bA.addSticker(bA.selectedSticker.bitmap);
                    return;
                } catch (NullPointerException e) {
                    Toast.makeText(bA, "There Is nothing To Duplicate", Toast.LENGTH_SHORT).show();
                    return;
                } catch (OutOfMemoryError e2) {
                    Toast.makeText(bA, "Low Space Alert !!\nPlease Free Up Some Space In Your Device !!", Toast.LENGTH_LONG).show();
                    return;
                }
            case 1:
                SqurepicActivity squrepicActivity = (SqurepicActivity) activity;
                squrepicActivity.showPanel(squrepicActivity.gradientLayout);
                // A color of 0 is fully transparent, so any earlier tint stops showing over the
                // new gradient.
                squrepicActivity.backgroundImage.setColorFilter(0);
                squrepicActivity.gradientColorsArray[0] = squrepicActivity.randomColor();
                squrepicActivity.gradientColorsArray[1] = squrepicActivity.randomColor();
                // Orientation codes 1 to 8 go round the compass, from 1 top-to-bottom through 2
                // top-right to bottom-left up to 8 top-left to bottom-right; any other code leaves
                // the drawable built earlier in place.
                if (squrepicActivity.gradientOrientation == 1) {
                    squrepicActivity.gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, squrepicActivity.gradientColorsArray);
                } else if (squrepicActivity.gradientOrientation == 2) {
                    squrepicActivity.gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TR_BL, squrepicActivity.gradientColorsArray);
                } else if (squrepicActivity.gradientOrientation == 3) {
                    squrepicActivity.gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, squrepicActivity.gradientColorsArray);
                } else if (squrepicActivity.gradientOrientation == 4) {
                    squrepicActivity.gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.BR_TL, squrepicActivity.gradientColorsArray);
                } else if (squrepicActivity.gradientOrientation == 5) {
                    squrepicActivity.gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, squrepicActivity.gradientColorsArray);
                } else if (squrepicActivity.gradientOrientation == 6) {
                    squrepicActivity.gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.BL_TR, squrepicActivity.gradientColorsArray);
                } else if (squrepicActivity.gradientOrientation == 7) {
                    squrepicActivity.gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, squrepicActivity.gradientColorsArray);
                } else if (squrepicActivity.gradientOrientation == 8) {
                    squrepicActivity.gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TL_BR, squrepicActivity.gradientColorsArray);
                }
                // Type 0 is GradientDrawable.LINEAR_GRADIENT; the gradient radius set next applies
                // only to radial gradients, and corner radius 0 keeps square corners.
                squrepicActivity.gradientDrawable.setGradientType(0);
                squrepicActivity.gradientDrawable.setGradientRadius(300.0f);
                squrepicActivity.gradientDrawable.setCornerRadius(0.0f);
                com.bumptech.glide.Glide.with(squrepicActivity).load(squrepicActivity.gradientDrawable).transition(GlideOptions.defaultOptions()).into(squrepicActivity.backgroundImage);
                // Both adapters' static selections go to -1 and are refreshed, so no pattern or
                // color stays highlighted once the gradient is the background.
                PatternAdapter.selectedPosition = -1;
                squrepicActivity.patternAdapter.notifyDataSetChanged();
                ColorFilterAdapter.selectedPosition = -1;
                squrepicActivity.colorAdapter.notifyDataSetChanged();
                return;
            case 2:
                WpActivity wpActivity = (WpActivity) activity;
                wpActivity.onBackPressed();
                return;
            case 3:
                MainActivity mainActivity = (MainActivity) activity;
                AppConfig.featureMode = 7;
                // Feature mode 7 is stored before the permission check is posted to run 500 ms
                // later, so the check reads it.
                new Handler().postDelayed(new PermissionCheckRunnable(mainActivity), 500L);
                return;
            default:
                SplashActivity2 splashActivity2 = (SplashActivity2) activity;
                // The showing flag is cleared before the dialog is dismissed, and any exception
                // from dismissing or proceeding is swallowed.
                try {
                    splashActivity2.dialogShowing = false;
                    splashActivity2.dialog.dismiss();
                    splashActivity2.proceed();
                    return;
                } catch (Exception e3) {
                    return;
                }
        }
    }

    public MultiActionClickListener(AppCompatActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }
}
