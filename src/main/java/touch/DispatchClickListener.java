/*
 * Dispatches a click by action code to one of seven handlers, casting the untyped target to the
 * type that code expects. A mismatch throws ClassCastException on click. Codes 0 to 5 each have
 * their own case, and any other code treats the target as a SaveActivity that opens the image
 * viewer.
 */
package touch;

import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;

import colorpicker.ColorPickerDialog;
import photo.editor.accident.BestStickerArt.TextStickerview.TextActivity;
import photo.editor.accident.ResourceApiData.ResourceDownload;
import photo.editor.accident.ScrapBookCollageMaker.ScrapbookActivity;
import photo.editor.accident.SquareShapeImageEditing.SqurepicActivity;
import photo.editor.accident.activities.ImageviewActivity;
import photo.editor.accident.activities.MainActivity;
import photo.editor.accident.activities.SaveActivity;

public final class DispatchClickListener implements View.OnClickListener {
    public final Object target;
    public final int action;

    public DispatchClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0:
                TextActivity editor = (TextActivity) target;
                // The picker opens on the current text colour, and PrimaryOptionCallback sends the
                // chosen colour to applyColor with option 1.
                ColorPickerDialog dialog = new ColorPickerDialog(editor, editor.textColor, new PrimaryOptionCallback(editor));
                dialog.dialog.show();
                return;

            case 1:
                ResourceDownload activity = (ResourceDownload) target;
                activity.onBackPressed();
                return;

            case 2:
                ScrapbookActivity scrapbookActivity = (ScrapbookActivity) target;
                // The selection is cleared before the panels close, so no view stays selected
                // behind them.
                scrapbookActivity.setSelectedView(null);
                scrapbookActivity.closeEditPanels();
                return;

            case 3:
                SqurepicActivity squarePicActivity = (SqurepicActivity) target;
                // Two new random gradient colours, each from its own randomColor call, stored
                // before applyGradient reads the array.
                int firstColor = squarePicActivity.randomColor();
                // This writes into the activity's own array, not a copy, which is why
                // applyGradient sees the new colours.
                int[] colors = squarePicActivity.gradientColorsArray;
                colors[0] = firstColor;
                int secondColor = squarePicActivity.randomColor();
                colors[1] = secondColor;
                squarePicActivity.applyGradient();
                return;

            case 4:
                MainActivity mainActivity = (MainActivity) target;
                // The case acts only while the overlay is showing, so a click when it is already
                // hidden changes nothing.
                if (mainActivity.loadingOverlay.getVisibility() == View.VISIBLE) {
                    mainActivity.loadingOverlay.setVisibility(View.GONE);
                    // Makes the window touchable again
                    mainActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                }
                return;

            case 5:
                final Dialog dialog2 = (Dialog) target;
                // Here the target is a Dialog rather than an activity, which is why the field is
                // typed Object.
                dialog2.dismiss();
                return;

            default:
                SaveActivity saveActivity = (SaveActivity) target;
                // Any code other than 0 to 5 ends here and opens the image viewer from the save
                // screen.
                saveActivity.openActivity(ImageviewActivity.class);
        }
    }
}
