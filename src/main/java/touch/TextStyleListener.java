package touch;

/**
 * Callbacks for the text editor's swatch grids, each given the tapped position.
 */
public interface TextStyleListener {
    public void onBackgroundColorSelected(int position);
    public void onTextColorSelected(int position);
    public void onShadowColorSelected(int position);
    public void onBackgroundPatternSelected(int position);
}
