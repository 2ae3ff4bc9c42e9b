package touch;

/**
 * Mutable style values for one text item; textAlpha, rotation and textColor start at zero.
 */
public final class TextStyle {
    public int bgAlpha = 255;
    public int fontPosition = 0;
    /**
     * Background pattern "0" means no pattern.
     */
    public String bgDrawable = "0";
    public String text = "";
    public int height = 100;
    public int x = 0;
    public int y = 0;
    public int width = 100;
    public int bgColor = 0;
    public int shadowProgress = 0;
    public int textAlpha;
    public String fontName = "";
    public float rotation;
    public int textColor;
    public int shadowColor = 0;
}
