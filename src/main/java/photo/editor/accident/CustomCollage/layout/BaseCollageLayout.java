package photo.editor.accident.CustomCollage.layout;

import photo.editor.accident.CustomCollage.slant.SlantCollageLayout;

/**
 * Base of the numbered slant layouts in app.collage.
 */
public abstract class BaseCollageLayout extends SlantCollageLayout {

    /** Same as addLine: parts the cell at position with one, possibly slanted, line. */
    protected void splitArea(int position, int direction, float startRatio, float endRatio) {
        splitLine(position, direction, startRatio, endRatio);
    }
}
