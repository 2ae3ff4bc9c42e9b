/*
 * Holds what GifHeaderParser reads from a GIF stream: screen size, global colors and background,
 * the frame descriptors in order with their count, and a status where any nonzero value marks a
 * parse error.
 */
package app.gif;

import androidx.annotation.ColorInt;

import java.util.ArrayList;

public final class GifHeader {

    public FrameDescriptor currentFrame;
    public int frameCount = 0;
    public final ArrayList frames = new ArrayList();
    @ColorInt
    public int backgroundColor;
    public int backgroundColorIndex;
    @ColorInt
    public int[] globalColorTable = null;
    public boolean hasGlobalColorTable;
    public int globalColorTableSize;
    public int status = 0;
    public int logicalHeight;
    public int logicalWidth;
}
