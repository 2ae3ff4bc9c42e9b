package photo.editor.accident.CustomCollage;

import android.graphics.PointF;

/**
 * A dividing line of a collage layout, drawn from start to end. For the geometry it counts as the
 * whole straight line through both points, so cell corners are where two such lines cross.
 * direction 1 is a horizontal line (it parts a cell into top and bottom), 2 a vertical one.
 */
public class CollageLine {
    public static final int HORIZONTAL = 1;
    public static final int VERTICAL = 2;

    public final PointF start;
    public final PointF end;
    public final int direction;

    public CollageLine(PointF start, PointF end, int direction) {
        this.start = start;
        this.end = end;
        this.direction = direction;
    }

    /** Where this line crosses the other one; the two must not be parallel. */
    public PointF intersect(CollageLine other) {
        return intersect(start.x, start.y, end.x, end.y,
                other.start.x, other.start.y, other.end.x, other.end.y);
    }

    public static PointF intersect(float x1, float y1, float x2, float y2,
                                   float x3, float y3, float x4, float y4) {
        // d is zero when the lines are parallel or are the same line.
        float d = (x1 - x2) * (y3 - y4) - (y1 - y2) * (x3 - x4);
        if (d == 0f) {
            // For parallel lines this returns the midpoint of this line instead of dividing by
            // zero.
            return new PointF((x1 + x2) / 2f, (y1 + y2) / 2f);
        }
        float a = x1 * y2 - y1 * x2;
        float b = x3 * y4 - y3 * x4;
        // The line from (0,500) to (1000,500) crosses the one from (300,0) to (300,1000) at
        // (300,500).
        return new PointF((a * (x3 - x4) - (x1 - x2) * b) / d, (a * (y3 - y4) - (y1 - y2) * b) / d);
    }

    /** The point at fraction t of the way from a to b. */
    public static PointF lerp(PointF a, PointF b, float t) {
        // A t of 0 gives a and 1 gives b; values outside 0 to 1 go past the ends.
        return new PointF(a.x + (b.x - a.x) * t, a.y + (b.y - a.y) * t);
    }
}
