package straight;

import photo.editor.accident.CustomCollage.CellLayout;

/**
 * A straight layout: every line runs parallel to an edge, so every cell is a rectangle.
 */
public abstract class StraightCollageLayout extends CellLayout {

    /** A line of direction (1 horizontal, 2 vertical) at ratio across the cell at position. */
    protected void addLine(int position, int direction, float ratio) {
        // Passing ratio for both ends keeps the line parallel to the edge.
        splitLine(position, direction, ratio, ratio);
    }

    /** A horizontal line at hRatio and a vertical line at vRatio: four cells. */
    protected void addCross(int position, float hRatio, float vRatio) {
        // Equal start and end ratios on both lines keep all four cells rectangles.
        splitCross(position, hRatio, hRatio, vRatio, vRatio);
    }

    /** Five cells turning around a middle one. */
    protected void splitCell(int position) {
        splitSpiral(position);
    }
}
