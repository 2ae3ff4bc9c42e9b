package colorpicker;

/**
 * Stand-in for LineColorPicker's OnColorChangedListener, under the name the app gives it: told
 * the colour the user touched.
 */
public interface ColorListener {
    void onColorSelected(int color);
}
