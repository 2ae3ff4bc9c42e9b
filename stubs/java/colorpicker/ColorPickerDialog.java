package colorpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Stand-in for the AmbilWarna-style colour picker dialog (not served): hue, saturation and value
 * sliders over a preview of the colour. OK reports the colour, Cancel (or dismissing) reports a
 * cancel. The dialog is built at once and shown with dialog.show().
 */
public class ColorPickerDialog {

    public interface ColorPickedListener {
        void onCancel();

        void onColorSelected(int color);
    }

    public final AlertDialog dialog;
    private final float[] hsv = new float[3];
    private final View preview;

    public ColorPickerDialog(Context context, int initialColor, ColorPickedListener listener) {
        Color.colorToHSV(initialColor, hsv);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        preview = new View(context);
        layout.addView(preview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, padding * 3));
        addSlider(context, layout, "Hue", 0, 360);
        addSlider(context, layout, "Saturation", 1, 100);
        addSlider(context, layout, "Brightness", 2, 100);
        showColor();
        dialog = new AlertDialog.Builder(context)
                .setView(layout)
                .setPositiveButton("OK", (d, which) -> listener.onColorSelected(Color.HSVToColor(hsv)))
                .setNegativeButton("Cancel", (d, which) -> listener.onCancel())
                .setOnCancelListener(d -> listener.onCancel())
                .create();
    }

    private void addSlider(Context context, LinearLayout layout, String label, final int index, final int max) {
        TextView title = new TextView(context);
        title.setText(label);
        layout.addView(title);
        SeekBar slider = new SeekBar(context);
        slider.setMax(max);
        slider.setProgress(Math.round(index == 0 ? hsv[0] : hsv[index] * max));
        slider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                hsv[index] = index == 0 ? progress : (float) progress / max;
                showColor();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        layout.addView(slider);
    }

    private void showColor() {
        preview.setBackgroundColor(Color.HSVToColor(hsv));
    }
}
