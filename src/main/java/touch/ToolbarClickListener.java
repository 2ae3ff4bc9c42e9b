/*
 * Dispatches a toolbar click by action code, casting the host to the activity that code expects.
 * Code 0 opens a shadow colour picker, code 1 switches the feather screen to its option panel, and
 * code 2 resets the scrapbook background to a full blur. Any other code leaves the save screen for
 * the main screen. A host of the wrong type throws ClassCastException on click.
 */
package touch;

import android.view.View;

import app.ads.ActivityHost;
import colorpicker.ColorPickerDialog;
import photo.editor.accident.BestStickerArt.TextStickerview.TextActivity;
import photo.editor.accident.MagicEraser.FeatherActivity;
import photo.editor.accident.ScrapBookCollageMaker.ScrapbookActivity;
import photo.editor.accident.activities.MainActivity;
import photo.editor.accident.activities.SaveActivity;

public final class ToolbarClickListener implements View.OnClickListener {
    public final ActivityHost host;
    public final int action;

    public ToolbarClickListener(ActivityHost host, int action) {
        this.action = action;
        this.host = host;
    }

    @Override
    public final void onClick(View v) {

        switch (this.action) {
            case 0:
                TextActivity editor = (TextActivity) host;
                // The picker starts on the current shadow colour, and SecondaryOptionCallback
                // sends the choice to applyColor with option 2.
                ColorPickerDialog dialog = new ColorPickerDialog(editor, editor.shadowColor, new SecondaryOptionCallback(editor));
                dialog.dialog.show();
                return;

            case 1:
                FeatherActivity featherActivity = (FeatherActivity) host;
                // The flag is set before the panels swap. The save button is made INVISIBLE rather
                // than GONE, so it keeps its space in the layout.
                featherActivity.inEnhancementMode = true;
                featherActivity.mainLayout.setVisibility(View.GONE);
                featherActivity.optionLayout.setVisibility(View.VISIBLE);
                featherActivity.saveButton.setVisibility(View.INVISIBLE);
                featherActivity.titleText.setText("Select Option");
                return;

            case 2:
                ScrapbookActivity scrapbookActivity = (ScrapbookActivity) host;
                // Filtering with colour 0, which is fully transparent, leaves the background image
                // untinted.
                scrapbookActivity.backgroundView.setColorFilter(0);
                // The slider's top, 4, is the blur radius (4 + 1) * 5 = 25 used here.
                scrapbookActivity.blurSeekBar.setProgress(4);
                scrapbookActivity.backgroundView.setImageBitmap(scrapbookActivity.blurBitmap(scrapbookActivity.sourceBitmap, 25));
                return;

            default:
                SaveActivity saveActivity = (SaveActivity) host;
                // This only requests a garbage collection before the main screen opens; the VM may
                // ignore the request.
                System.gc();
                saveActivity.openActivity(MainActivity.class);
                return;
        }
    }
}
