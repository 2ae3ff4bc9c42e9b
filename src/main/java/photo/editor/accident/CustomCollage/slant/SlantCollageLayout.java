package photo.editor.accident.CustomCollage.slant;

import photo.editor.accident.CustomCollage.kind.PrimaryLayout;

/**
 * A slant layout: each line has its own ratio at either end, so it may run at an angle.
 */
public abstract class SlantCollageLayout extends PrimaryLayout {

    /** A line of direction (1 horizontal, 2 vertical) from startRatio to endRatio across the cell. */
    protected void addLine(int position, int direction, float startRatio, float endRatio) {
        splitLine(position, direction, startRatio, endRatio);
    }

    /** A horizontal and a vertical line through the cell, each with its two end ratios. */
    protected void addCross(int position, float hStart, float hEnd, float vStart, float vEnd) {
        splitCross(position, hStart, hEnd, vStart, vEnd);
    }
}
