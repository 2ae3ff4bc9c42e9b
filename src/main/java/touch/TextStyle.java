package touch;

import android.graphics.Color;

/**
 * Mutable style values for one text item; strokeWidth, textSize and textColor start at zero.
 */
public final class TextStyle {
    public int alpha = 255;
    public int backgroundColor = 0;
    /**
     * Font family "0" is the default before any font is picked.
     */
    public String fontFamily = "0";
    public String fontPath = "";
    public int gravity = 100;
    public float letterSpacing = 0.0F;
    public float lineSpacing = 0.0F;
    public int outlineColor = Color.BLACK;
    public int rotation = 0;
    public int shadowLevel = 0;
    public int strokeWidth;
    public String text = "";
    public float textSize;
    public int textColor;
    public int styleFlags = 0;
}
