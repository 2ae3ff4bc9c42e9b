package photo.editor.accident.CustomCollage;

import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import cell.CollageCell;

/**
 * Base of every collage layout. setBounds starts from one cell covering the bounds; layout(), the
 * recipe of each layout, then parts cells with the split operations below. After each split the
 * cells are sorted by their top edge, then their left edge, so the positions a recipe names
 * later refer to that order.
 */
public abstract class CellLayout implements CollageLayout {
    /** Bounds used to work out the cells before a view has given real ones. */
    private static final RectF DEFAULT_BOUNDS = new RectF(0f, 0f, 1000f, 1000f);

    public final RectF bounds = new RectF();
    public final ArrayList<CollageCell> cells = new ArrayList<>();
    public final ArrayList<CollageLine> lines = new ArrayList<>();
    public final ArrayList<CollageLine> outerLines = new ArrayList<>();
    public float margin;
    public float radian;
    private boolean laidOut;

    /**
     * The 0.5 tolerance keeps float noise from splitting a row: tops of 333.33 and 333.34 count as
     * equal, and the left edge decides. Ties return 0, and the sort is stable, so such cells keep
     * their insertion order.
     */
    private static final Comparator<CollageCell> CELL_ORDER = new Comparator<CollageCell>() {
        @Override
        public int compare(CollageCell a, CollageCell b) {
            float dy = a.top() - b.top();
            if (Math.abs(dy) > 0.5f) {
                return dy < 0f ? -1 : 1;
            }
            float dx = a.left() - b.left();
            if (Math.abs(dx) > 0.5f) {
                return dx < 0f ? -1 : 1;
            }
            return 0;
        }
    };

    /** Lays the layout out inside bounds: reset, one cell, the recipe, then margin and radian. */
    public void update(RectF newBounds) {
        // Order matters. laidOut turns true only after layout(), so a recipe must reach cells
        // directly, not through getCell or getCellCount, or it would start a nested update. Margin
        // and radian come last so the new cells get the values kept from before.
        reset();
        setBounds(newBounds);
        layout();
        laidOut = true;
        setMargin(margin);
        setRadian(radian);
    }

    private void ensureLaidOut() {
        if (!laidOut) {
            // Empty bounds mean no view has sized the layout yet; the 1000 by 1000 default still
            // gives the cells a shape.
            update(bounds.isEmpty() ? DEFAULT_BOUNDS : new RectF(bounds));
        }
    }

    @Override
    public int getCellCount() {
        ensureLaidOut();
        return cells.size();
    }

    @Override
    public CollageCell getCell(int targetIndex) {
        ensureLaidOut();
        return cells.get(targetIndex);
    }

    @Override
    public ArrayList getCells() {
        ensureLaidOut();
        // This is the live list, not a copy, so later changes show up to callers.
        return cells;
    }

    @Override
    public void reset() {
        // bounds, margin and radian are kept, so the next access rebuilds with them.
        cells.clear();
        lines.clear();
        outerLines.clear();
        laidOut = false;
    }

    @Override
    public void setBounds(RectF newBounds) {
        bounds.set(newBounds);
        cells.clear();
        lines.clear();
        outerLines.clear();
        PointF lt = new PointF(bounds.left, bounds.top);
        PointF rt = new PointF(bounds.right, bounds.top);
        PointF rb = new PointF(bounds.right, bounds.bottom);
        PointF lb = new PointF(bounds.left, bounds.bottom);
        // Each line gets its own point objects, so moving one line's ends never moves another's.
        CollageLine left = new CollageLine(copy(lt), copy(lb), CollageLine.VERTICAL);
        CollageLine top = new CollageLine(copy(lt), copy(rt), CollageLine.HORIZONTAL);
        CollageLine right = new CollageLine(copy(rt), copy(rb), CollageLine.VERTICAL);
        CollageLine bottom = new CollageLine(copy(lb), copy(rb), CollageLine.HORIZONTAL);
        outerLines.add(left);
        outerLines.add(top);
        outerLines.add(right);
        outerLines.add(bottom);
        // The first cell; every later cell comes from parting this one.
        cells.add(new CollageCell(left, top, right, bottom));
    }

    /** The space kept free along each edge of every cell. */
    @Override
    public void setMargin(float margin) {
        this.margin = margin;
        // Before anything is laid out this only stores the margin; update applies it to the cells
        // later.
        for (CollageCell cell : cells) {
            cell.setPadding(margin);
        }
    }

    /** The corner rounding of every cell. */
    @Override
    public void setRadian(float radian) {
        this.radian = radian;
        for (CollageCell cell : cells) {
            cell.setRadian(radian);
        }
    }

    /** Mirrors every line, and so every cell, about the vertical centre line of the bounds. */
    @Override
    public void flipHorizontal() {
        ensureLaidOut();
        for (CollageLine line : allLines()) {
            // x' = left + right - x: in bounds 0 to 1000, an x of 300 becomes 700.
            line.start.x = bounds.left + bounds.right - line.start.x;
            line.end.x = bounds.left + bounds.right - line.end.x;
        }
        for (CollageCell cell : cells) {
            // A mirrored cell's left line now lies on its right, so the two are swapped.
            CollageLine left = cell.left;
            cell.left = cell.right;
            cell.right = left;
        }
        // refresh sorts again, so cell positions can change after a flip.
        refresh();
    }

    /** Turns the layout a quarter turn clockwise, stretched to the same bounds. */
    @Override
    public void rotate() {
        ensureLaidOut();
        // Width and height must be non-zero, since turn divides by both.
        float w = bounds.width();
        float h = bounds.height();
        for (CollageLine line : allLines()) {
            turn(line.start, w, h);
            turn(line.end, w, h);
        }
        for (CollageCell cell : cells) {
            CollageLine left = cell.left;
            // On a clockwise turn the old bottom edge becomes the left one, and so on round.
            cell.left = cell.bottom;
            cell.bottom = cell.right;
            cell.right = cell.top;
            cell.top = left;
        }
        refresh();
    }

    private void turn(PointF p, float w, float h) {
        float x = p.x - bounds.left;
        float y = p.y - bounds.top;
        // In bounds 0,0,1000,500 the top right corner (1000,0) goes to (1000,500), and the top
        // left (0,0) goes to (1000,0).
        p.set(bounds.left + (h - y) * w / h, bounds.top + x * h / w);
    }

    /** Reverses the order of the cells, so pieces fill them from the other end. */
    @Override
    public void swapCells() {
        ensureLaidOut();
        // This is not sorted again; the next flip, rotate or split re-sorts the cells and undoes
        // the reversal.
        Collections.reverse(cells);
    }

    /** The inner lines, the ones drawn between the cells. */
    @Override
    public ArrayList getLines() {
        ensureLaidOut();
        return lines;
    }

    /**
     * Each line must move exactly once; a line listed twice would be mirrored back or turned
     * twice.
     */
    private ArrayList<CollageLine> allLines() {
        ArrayList<CollageLine> all = new ArrayList<>();
        for (CollageLine line : outerLines) {
            addOnce(all, line);
        }
        for (CollageLine line : lines) {
            addOnce(all, line);
        }
        return all;
    }

    private static void addOnce(ArrayList<CollageLine> list, CollageLine line) {
        // contains uses equals, which CollageLine does not override, so this checks identity.
        if (!list.contains(line)) {
            list.add(line);
        }
    }

    private void refresh() {
        // Cells are updated first because the sort reads their top and left edges.
        for (CollageCell cell : cells) {
            cell.update();
        }
        Collections.sort(cells, CELL_ORDER);
    }

    // Replaces the cell at position by the given cells and keeps the order.
    private void replaceCell(int position, CollageCell... parts) {
        CollageCell old = cells.remove(position);
        for (CollageCell part : parts) {
            // Parts take the replaced cell's padding and rounding, so a split made after setMargin
            // keeps the margin.
            part.padding = old.padding;
            part.radian = old.radian;
            part.update();
            // Parts are appended and then sorted; parts that tie on position stay in the order
            // given.
            cells.add(part);
        }
        Collections.sort(cells, CELL_ORDER);
    }

    private static PointF copy(PointF p) {
        return new PointF(p.x, p.y);
    }

    /**
     * Parts the cell at position with one line. direction 1 is a horizontal line, its left end at
     * startRatio down the left edge and its right end at endRatio down the right edge; direction 2
     * a vertical line, from startRatio along the top edge to endRatio along the bottom edge.
     */
    protected void splitLine(int position, int direction, float startRatio, float endRatio) {
        CollageCell cell = cells.get(position);
        CollageLine line;
        // Any direction other than 1 is taken as vertical. Both halves keep the old cell's other
        // three lines and share those edges with their neighbours.
        if (direction == CollageLine.HORIZONTAL) {
            // Unequal ratios give a slanted line.
            line = new CollageLine(copy(cell.pointAt(0f, startRatio)), copy(cell.pointAt(1f, endRatio)), direction);
            lines.add(line);
            replaceCell(position,
                    new CollageCell(cell.left, cell.top, cell.right, line),
                    new CollageCell(cell.left, line, cell.right, cell.bottom));
        } else {
            line = new CollageLine(copy(cell.pointAt(startRatio, 0f)), copy(cell.pointAt(endRatio, 1f)), CollageLine.VERTICAL);
            lines.add(line);
            replaceCell(position,
                    new CollageCell(cell.left, cell.top, line, cell.bottom),
                    new CollageCell(line, cell.top, cell.right, cell.bottom));
        }
    }

    /**
     * Parts the cell at position into four with a horizontal line (ratios down the left and right
     * edges) and a vertical line (ratios along the top and bottom edges).
     */
    protected void splitCross(int position, float hStart, float hEnd, float vStart, float vEnd) {
        CollageCell cell = cells.get(position);
        CollageLine h = new CollageLine(copy(cell.pointAt(0f, hStart)), copy(cell.pointAt(1f, hEnd)), CollageLine.HORIZONTAL);
        CollageLine v = new CollageLine(copy(cell.pointAt(vStart, 0f)), copy(cell.pointAt(vEnd, 1f)), CollageLine.VERTICAL);
        lines.add(h);
        lines.add(v);
        // The parts are passed as top left, top right, bottom left, bottom right, before sorting.
        replaceCell(position,
                new CollageCell(cell.left, cell.top, v, h),
                new CollageCell(v, cell.top, cell.right, h),
                new CollageCell(cell.left, h, v, cell.bottom),
                new CollageCell(v, h, cell.right, cell.bottom));
    }

    /**
     * Parts the cell at position with hSize evenly spaced horizontal lines and vSize evenly spaced
     * vertical lines, into (hSize + 1) rows of (vSize + 1) cells.
     */
    protected void splitGrid(int position, int hSize, int vSize) {
        // With both sizes 0, the cell is replaced by one new cell on the same lines and no line is
        // added.
        CollageCell cell = cells.get(position);
        // The first and last entries hold the cell's own edges, so outer parts reuse them; the
        // entries between are new lines.
        CollageLine[] rows = new CollageLine[hSize + 2];
        CollageLine[] columns = new CollageLine[vSize + 2];
        rows[0] = cell.top;
        rows[hSize + 1] = cell.bottom;
        columns[0] = cell.left;
        columns[vSize + 1] = cell.right;
        for (int i = 1; i <= hSize; i++) {
            // An hSize of 2 puts rows at 1/3 and 2/3 of the height.
            float v = (float) i / (hSize + 1);
            rows[i] = new CollageLine(copy(cell.pointAt(0f, v)), copy(cell.pointAt(1f, v)), CollageLine.HORIZONTAL);
            lines.add(rows[i]);
        }
        for (int j = 1; j <= vSize; j++) {
            float u = (float) j / (vSize + 1);
            columns[j] = new CollageLine(copy(cell.pointAt(u, 0f)), copy(cell.pointAt(u, 1f)), CollageLine.VERTICAL);
            lines.add(columns[j]);
        }
        // hSize 1 and vSize 2 give 2 rows of 3, which is 6 parts, filled row by row.
        CollageCell[] parts = new CollageCell[(hSize + 1) * (vSize + 1)];
        int k = 0;
        for (int i = 0; i <= hSize; i++) {
            for (int j = 0; j <= vSize; j++) {
                parts[k++] = new CollageCell(columns[j], rows[i], columns[j + 1], rows[i + 1]);
            }
        }
        replaceCell(position, parts);
    }

    /** Parts the cell at position into parts equal strips, split by lines of direction. */
    protected void splitEvenly(int position, int parts, int direction) {
        if (direction == CollageLine.HORIZONTAL) {
            // parts strips need parts - 1 lines: 3 rows come from splitGrid(position, 2, 0), and
            // parts 1 adds no line.
            splitGrid(position, parts - 1, 0);
        } else {
            splitGrid(position, 0, parts - 1);
        }
    }

    /**
     * Parts the cell at position into five like a pinwheel: four cells turning around a middle
     * one, each line running from an outer edge to the next line, at a third and two thirds.
     */
    protected void splitSpiral(int position) {
        CollageCell cell = cells.get(position);
        // upper runs from the left edge to x 2/3 at y 1/3. right runs from the top down to y 2/3
        // at x 2/3. lower runs from x 1/3 to the right edge at y 2/3. left runs from y 1/3 down to
        // the bottom at x 1/3. The middle cell spans 1/3 to 2/3 both ways.
        float a = 1f / 3f;
        float b = 2f / 3f;
        CollageLine upper = new CollageLine(copy(cell.pointAt(0f, a)), copy(cell.pointAt(b, a)), CollageLine.HORIZONTAL);
        CollageLine right = new CollageLine(copy(cell.pointAt(b, 0f)), copy(cell.pointAt(b, b)), CollageLine.VERTICAL);
        CollageLine lower = new CollageLine(copy(cell.pointAt(a, b)), copy(cell.pointAt(1f, b)), CollageLine.HORIZONTAL);
        CollageLine left = new CollageLine(copy(cell.pointAt(a, a)), copy(cell.pointAt(a, 1f)), CollageLine.VERTICAL);
        lines.add(upper);
        lines.add(right);
        lines.add(lower);
        lines.add(left);
        replaceCell(position,
                new CollageCell(cell.left, cell.top, right, upper),
                new CollageCell(right, cell.top, cell.right, lower),
                new CollageCell(left, lower, cell.right, cell.bottom),
                new CollageCell(cell.left, upper, left, cell.bottom),
                new CollageCell(left, upper, right, lower));
    }
}
