package touch;

/**
 * Callbacks for text style changes, each given the new integer value.
 */
public interface TextStyleListener {
    public void onSizeChanged(int size);
    public void onAlphaChanged(int alpha);
    public void onColorChanged(int color);
    public void onShadowChanged(int shadow);
}
